/*
 * Undoes the setup of a Compose effect when that effect leaves composition; kind selects what is
 * released and how target and value are cast. The branches release a player, restore system bars,
 * detach lifecycle observers, remove animations from transitions, release an insets accessor,
 * unregister component callbacks, complete dialog transitions, or cancel a pending press. The
 * two-argument constructor fixes kind at 13, which reaches the press-cancelling default branch, as
 * does any other kind outside 0 to 12.
 */
package app.player.ui;

import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;
import android.content.ComponentCallbacks2;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.LifecycleObserver;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.DialogNavigator;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

public final class DisposeCallback implements DisposableEffectResult {
    public final int kind;
    public final Object target;
    /**
     * Its type depends on kind; for kind 13 it is the MutableState holding a pending press.
     */
    public final Object value;

    public DisposeCallback(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void dispose() {
        Object target = this.target;
        Object value = this.value;
        
        switch (this.kind) {
            case 0:
                MutableState state = (MutableState) value;
                // The player must not be used after release(), so the flag in value is set to
                // false first.
                Boolean valFalse = false;
                state.setValue(valFalse);
                ExoPlayer player = (ExoPlayer) target;
                player.release();
                return;
            case 1:
                WindowInsetsControllerCompat insetsController = (WindowInsetsControllerCompat) target;
                // systemBars() covers both the status bar and the navigation bar.
                insetsController.show(WindowInsetsCompat.Type.systemBars());
                Window window = (Window) value;
                // Reapplies the window flag once the bars are shown again.
                WindowCompat.setDecorFitsSystemWindows(window, true);
                return;
            case 2:
                // Cases 2, 3 and 11 all remove an observer from a lifecycle; kind 2 differs only
                // in narrowing the cast to PlayerLifecycleObserver.
                LifecycleOwner owner = (LifecycleOwner) target;
                Lifecycle ownerLifecycle = owner.getLifecycle();
                PlayerLifecycleObserver observer = (PlayerLifecycleObserver) value;
                ownerLifecycle.removeObserver(observer);
                return;
            case 3:
                LifecycleOwner lifecycleOwner = (LifecycleOwner) target;
                Lifecycle lifecycle = lifecycleOwner.getLifecycle();
                LifecycleObserver lifecycleObserver = (LifecycleObserver) value;
                lifecycle.removeObserver(lifecycleObserver);
                return;
            case 4:
                // Cases 4 to 7 detach an animation or a child transition from the parent held in
                // target.
                InfiniteTransition infiniteTransition = (InfiniteTransition) target;
                infiniteTransition.removeAnimation$animation_core_release((InfiniteTransition.TransitionAnimationState) value);
                return;
            case 5:
                Transition transition = (Transition) target;
                transition.removeTransition$animation_core_release((Transition) value);
                return;
            case 6:
                Transition deferredParent = (Transition) target;
                Transition.DeferredAnimation deferredAnimation = (Transition.DeferredAnimation) value;
                deferredParent.removeAnimation$animation_core_release(deferredAnimation);
                return;
            case 7:
                Transition animationParent = (Transition) target;
                Transition.TransitionAnimationState animationState = (Transition.TransitionAnimationState) value;
                animationParent.removeAnimation$animation_core_release(animationState);
                return;
            case 8:
                WindowInsetsHolder insetsHolder = (WindowInsetsHolder) target;
                View view = (View) value;
                insetsHolder.decrementAccessors(view);
                return;
            case 9:
                Context context = (Context) target;
                // The callbacks are removed from the application context, not from the context
                // passed as target; cases 9 and 10 behave the same.
                Context applicationContext = context.getApplicationContext();
                applicationContext.unregisterComponentCallbacks((ComponentCallbacks2) value);
                return;
            case 10:
                Context callbacksContext = (Context) target;
                Context callbacksApplicationContext = callbacksContext.getApplicationContext();
                callbacksApplicationContext.unregisterComponentCallbacks((ComponentCallbacks2) value);
                return;
            case 11:
                NavBackStackEntry backStackEntry = (NavBackStackEntry) target;
                backStackEntry.getLifecycle().removeObserver((LifecycleObserver) value);
                return;
            case 12:
                State entriesState = (State) target;
                Object entriesValue = entriesState.getValue();
                List entries = (List) entriesValue;
                Iterator it = entries.iterator();
                // Every entry in the state's current list is reported to the dialog navigator as
                // having finished its transition; an empty list does nothing.
                while (it.hasNext()) {
                    NavBackStackEntry entry = (NavBackStackEntry) it.next();
                    DialogNavigator dialogNavigator = (DialogNavigator) value;
                    dialogNavigator.onTransitionComplete$navigation_compose_release(entry);
                }
                return;
            default:
                MutableState pressState = (MutableState) value;
                // Only a non-null pending press is cancelled; a null value leaves the state
                // untouched.
                Object pending = pressState.getValue();
                PressInteraction.Press press = (PressInteraction.Press) pending;
                if (press != null) {
                    // The Cancel event wraps the original Press so that observers of the
                    // interaction source can pair the two.
                    PressInteraction.Cancel cancel = new PressInteraction.Cancel(press);
                    MutableInteractionSource interactionSource = (MutableInteractionSource) target;
                    // A null source skips the emit but the pending press is still cleared below;
                    // tryEmit does not suspend, so it can be called from dispose.
                    if (interactionSource != null) {
                        interactionSource.tryEmit(cancel);
                    }
                    pressState.setValue(null);
                }
                return;
        }
    }

    /**
     * Builds the press-cancelling variant: kind 13 reaches the default branch, with value as the
     * pending-press state and target as the interaction source.
     */
    public DisposeCallback(MutableState value, MutableInteractionSource target) {
        this.kind = 13;
        this.value = value;
        this.target = target;
    }
}
