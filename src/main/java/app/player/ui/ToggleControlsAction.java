package app.player.ui;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * Toggles the expanded state, then restarts the job so the new state takes effect right away.
 */
public final class ToggleControlsAction implements Function0 {
    public final MutableState expandedState;
    public final CoroutineScope scope;
    public final MutableState visibleState;
    public final MutableState selectedState;
    public final ExoPlayer player;
    public final MutableState muteState;

    public ToggleControlsAction(MutableState expandedState, CoroutineScope scope, MutableState visibleState, MutableState selectedState, ExoPlayer player, MutableState muteState) {
        this.expandedState = expandedState;
        this.scope = scope;
        this.visibleState = visibleState;
        this.selectedState = selectedState;
        this.player = player;
        this.muteState = muteState;
    }
    
    @Override
    public final Object invoke() {
        boolean isExpanded = PlayerUi.isStateTrue(this.expandedState);
        Boolean flagVal = !isExpanded;
        this.expandedState.setValue(flagVal);
        
        CoroutineScope cScope = this.scope;
        ExoPlayer p = this.player;
        MutableState vs = this.visibleState;
        MutableState ss = this.selectedState;
        MutableState ms = this.muteState;
        
        PlayerUi.restartHideTimer(p, vs, cScope, ss, ms);
        return Unit.INSTANCE;
    }
}
