package app.player.ui;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * Kind 0 always starts playback; other kinds toggle based on isPlaying. Both restart the progress
 * job afterwards.
 */
public final class PlayPauseAction implements Function0 {
    public final int kind;
    public final ExoPlayer player;
    public final CoroutineScope scope;
    public final MutableState positionState;
    public final MutableState durationState;
    public final MutableState errorState;

    public PlayPauseAction(ExoPlayer player, CoroutineScope scope, MutableState posState, MutableState durState, MutableState errState, int kind) {
        this.kind = kind;
        this.player = player;
        this.scope = scope;
        this.positionState = posState;
        this.durationState = durState;
        this.errorState = errState;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Boolean valTrue = true;
                this.player.setPlayWhenReady(valTrue);
                CoroutineScope scope0 = this.scope;
                ExoPlayer player0 = this.player;
                MutableState p0 = this.positionState;
                MutableState d0 = this.durationState;
                MutableState e0 = this.errorState;
                PlayerUi.restartHideTimer(player0, p0, scope0, d0, e0);
                return Unit.INSTANCE;
            default:
                // Uses isPlaying rather than playWhenReady, so a buffering player counts as not
                // playing and gets set to play.
                boolean current1 = this.player.isPlaying();
                boolean next1 = !current1;
                this.player.setPlayWhenReady(next1);
                CoroutineScope scope1 = this.scope;
                ExoPlayer player1 = this.player;
                MutableState p1 = this.positionState;
                MutableState d1 = this.durationState;
                MutableState e1 = this.errorState;
                PlayerUi.restartHideTimer(player1, p1, scope1, d1, e1);
                return Unit.INSTANCE;
        }
    }
}
