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

/**
 * Dispose handler whose kind selects which registration or resource to release; target and value
 * hold the paired objects.
 */
public final class DisposeCallback implements DisposableEffectResult {
    public final int kind;
    public final Object target;
    public final Object value;

    public DisposeCallback(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void dispose() {
        Object targetObj = this.target;
        Object valObj = this.value;
        
        switch (this.kind) {
            // The flag is cleared before release so observers stop treating the player as active.
            case 0:
                MutableState state = (MutableState) valObj;
                Boolean valFalse = false;
                state.setValue(valFalse);
                ExoPlayer player = (ExoPlayer) targetObj;
                player.release();
                return;
            case 1:
                WindowInsetsControllerCompat rend = (WindowInsetsControllerCompat) targetObj;
                rend.show(WindowInsetsCompat.Type.systemBars());
                Window win = (Window) valObj;
                // Reapplies the window flag once the bars are shown again.
                WindowCompat.setDecorFitsSystemWindows(win, true);
                return;
            case 2:
                LifecycleOwner lifecycle = (LifecycleOwner) targetObj;
                Lifecycle dispatchReg = lifecycle.getLifecycle();
                PlayerLifecycleObserver observer = (PlayerLifecycleObserver) valObj;
                dispatchReg.removeObserver(observer);
                return;
            case 3:
                LifecycleOwner lt = (LifecycleOwner) targetObj;
                Lifecycle reg = lt.getLifecycle();
                LifecycleObserver obs = (LifecycleObserver) valObj;
                reg.removeObserver(obs);
                return;
            case 4:
                InfiniteTransition managerObj = (InfiniteTransition) targetObj;
                managerObj.removeAnimation$animation_core_release((InfiniteTransition.TransitionAnimationState) valObj);
                return;
            case 5:
                Transition uiObj = (Transition) targetObj;
                uiObj.removeTransition$animation_core_release((Transition) valObj);
                return;
            case 6:
                Transition tObj = (Transition) targetObj;
                Transition.DeferredAnimation animState = (Transition.DeferredAnimation) valObj;
                tObj.removeAnimation$animation_core_release(animState);
                return;
            case 7:
                Transition t2Obj = (Transition) targetObj;
                Transition.TransitionAnimationState animState2 = (Transition.TransitionAnimationState) valObj;
                t2Obj.removeAnimation$animation_core_release(animState2);
                return;
            // Reference count: listeners are only detached when the last holder disposes, e.g. 2
            // holders → 1 keeps them, 1 → 0 detaches.
            case 8:
                WindowInsetsHolder wrapper = (WindowInsetsHolder) targetObj;
                View view = (View) valObj;
                wrapper.decrementAccessors(view);
                return;
            case 9:
                Context ctxA = (Context) targetObj;
                Context appCtx = ctxA.getApplicationContext();
                appCtx.unregisterComponentCallbacks((ComponentCallbacks2) valObj);
                return;
            case 10:
                Context ctxB = (Context) targetObj;
                Context aCtx = ctxB.getApplicationContext();
                aCtx.unregisterComponentCallbacks((ComponentCallbacks2) valObj);
                return;
            case 11:
                NavBackStackEntry entryObj = (NavBackStackEntry) targetObj;
                entryObj.getLifecycle().removeObserver((LifecycleObserver) valObj);
                return;
            case 12:
                State srcState = (State) targetObj;
                Object val1 = srcState.getValue();
                List entries = (List) val1;
                Iterator it = entries.iterator();
                while (it.hasNext()) {
                    NavBackStackEntry entry = (NavBackStackEntry) it.next();
                    DialogNavigator regObj = (DialogNavigator) valObj;
                    regObj.onTransitionComplete$navigation_compose_release(entry);
                }
                return;
            // Reached by kind 13 from the second constructor; emits an end event for a
            // still-pending interaction, then clears it so it is not ended twice.
            default:
                MutableState mutState = (MutableState) valObj;
                Object lastItem = mutState.getValue();
                PressInteraction.Press interactionObj = (PressInteraction.Press) lastItem;
                if (interactionObj != null) {
                    PressInteraction.Cancel endInteraction = new PressInteraction.Cancel(interactionObj);
                    MutableInteractionSource srcForEmit = (MutableInteractionSource) targetObj;
                    if (srcForEmit != null) {
                        srcForEmit.tryEmit(endInteraction);
                    }
                    mutState.setValue(null);
                }
                return;
        }
    }

    public DisposeCallback(MutableState value, MutableInteractionSource target) {
        this.kind = 13;
        this.value = value;
        this.target = target;
    }
}
