package app.player.ui;

import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.u0_2;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;
import app.activity.ActivityObserver;
import app.control.Controller;
import app.render.Renderer;
import app.window.WindowUtils;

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
                Renderer rend = (Renderer) targetObj;
                Controller ctrl = (Controller) rend.controller;
                ctrl.release();
                Window win = (Window) valObj;
                // Reapplies the window flag once the controller is released.
                WindowUtils.applyFlag(win, true);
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
                ActivityObserver obs = (ActivityObserver) valObj;
                reg.removeObserver(obs);
                return;
            case 4:
                androidx.compose.animation.core.I_2 managerObj = (androidx.compose.animation.core.I_2) targetObj;
                managerObj.a.remove((androidx.compose.animation.core.E) valObj);
                return;
            case 5:
                Transition uiObj = (Transition) targetObj;
                uiObj.removeTransition$animation_core_release((Transition) valObj);
                return;
            case 6:
                Transition tObj = (Transition) targetObj;
                androidx.compose.animation.core.o0_2 animState = (androidx.compose.animation.core.o0_2) valObj;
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
                u0_2 wrapper = (u0_2) targetObj;
                int mCounter = wrapper.u;
                int refs = mCounter - 1;
                wrapper.u = refs;
                if (refs == 0) {
                    Field f = N0.u_2.a;
                    View view = (View) valObj;
                    N0.n_2.b(view, null);
                    N0.u_2.c(view, null);
                    view.removeOnAttachStateChangeListener(wrapper.v);
                }
                return;
            case 9:
                Context ctxA = (Context) targetObj;
                Context appCtx = ctxA.getApplicationContext();
                appCtx.unregisterComponentCallbacks((androidx.compose.ui.platform.V_2) valObj);
                return;
            case 10:
                Context ctxB = (Context) targetObj;
                Context aCtx = ctxB.getApplicationContext();
                aCtx.unregisterComponentCallbacks((androidx.compose.ui.platform.W_2) valObj);
                return;
            case 11:
                c1.h_2 entryObj = (c1.h_2) targetObj;
                entryObj.k.f((d1.m_2) valObj);
                return;
            case 12:
                State srcState = (State) targetObj;
                Object val1 = srcState.getValue();
                List entries = (List) val1;
                Iterator it = entries.iterator();
                while (it.hasNext()) {
                    c1.h_2 entry = (c1.h_2) it.next();
                    d1.i_2 regObj = (d1.i_2) valObj;
                    regObj.b().b(entry);
                }
                return;
            // Reached by kind 13 from the second constructor; emits an end event for a
            // still-pending interaction, then clears it so it is not ended twice.
            default:
                MutableState mutState = (MutableState) valObj;
                Object lastItem = mutState.getValue();
                androidx.compose.foundation.interaction.l_2 interactionObj = (androidx.compose.foundation.interaction.l_2) lastItem;
                if (interactionObj != null) {
                    androidx.compose.foundation.interaction.k_2 endInteraction = new androidx.compose.foundation.interaction.k_2(interactionObj);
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
