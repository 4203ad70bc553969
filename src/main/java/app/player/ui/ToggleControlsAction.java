/*
 * Flips the expanded state, then calls PlayerUi.restartHideTimer with the player, scope and
 * control states, the same call PlayPauseAction makes after its change.
 */
package app.player.ui;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class ToggleControlsAction implements Function0 {
    public final MutableState expandedState;
    public final CoroutineScope scope;
    public final MutableState hideJobState;
    public final MutableState controlsVisibleState;
    public final ExoPlayer player;
    public final MutableState errorState;

    public ToggleControlsAction(MutableState expandedState, CoroutineScope scope, MutableState hideJobState, MutableState controlsVisibleState, ExoPlayer player, MutableState errorState) {
        this.expandedState = expandedState;
        this.scope = scope;
        this.hideJobState = hideJobState;
        this.controlsVisibleState = controlsVisibleState;
        this.player = player;
        this.errorState = errorState;
    }
    
    @Override
    public final Object invoke() {
        // isStateTrue reads the state through PlayerUi; its negation is written back as a boxed
        // Boolean, so the state must accept Boolean values.
        boolean isExpanded = PlayerUi.isStateTrue(this.expandedState);
        Boolean flagVal = !isExpanded;
        this.expandedState.setValue(flagVal);
        
        // The timer restart follows the write, so it runs with the new expanded value already set.
        PlayerUi.restartHideTimer(this.player, this.hideJobState, this.scope, this.controlsVisibleState, this.errorState);
        return Unit.INSTANCE;
    }
}
