/*
 * Play and play-pause toggle actions for an ExoPlayer. After changing playWhenReady, each calls
 * PlayerUi.restartHideTimer with the same player, scope and states.
 */
package app.player.ui;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class PlayPauseAction implements Function0 {
    public final int kind;
    public final ExoPlayer player;
    public final CoroutineScope scope;
    public final MutableState hideJobState;
    public final MutableState controlsVisibleState;
    public final MutableState errorState;

    public PlayPauseAction(ExoPlayer player, CoroutineScope scope, MutableState hideJobState, MutableState controlsVisibleState, MutableState errorState, int kind) {
        this.kind = kind;
        this.player = player;
        this.scope = scope;
        this.hideJobState = hideJobState;
        this.controlsVisibleState = controlsVisibleState;
        this.errorState = errorState;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Boolean valTrue = true;
                // Sets playWhenReady to true whatever the current state, so this kind never
                // pauses.
                this.player.setPlayWhenReady(valTrue);
                PlayerUi.restartHideTimer(this.player, this.hideJobState, this.scope, this.controlsVisibleState, this.errorState);
                return Unit.INSTANCE;
            default:
                // The toggle keys off isPlaying, not playWhenReady. While buffering with
                // playWhenReady already true, isPlaying is false, so this sets true again rather
                // than pausing.
                boolean current1 = this.player.isPlaying();
                boolean next1 = !current1;
                this.player.setPlayWhenReady(next1);
                PlayerUi.restartHideTimer(this.player, this.hideJobState, this.scope, this.controlsVisibleState, this.errorState);
                return Unit.INSTANCE;
        }
    }
}
