package app.player.ui;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * Function1 for the double-tap seek forward; it moves the player 5 s ahead, capped by the value in
 * durationState.
 */
public final class PlayerSeekForward implements Function1 {
   public final ExoPlayer player;
   public final MutableLongState durationState;
   public final CoroutineScope scope;
   public final MutableState messageJobState;
   public final MutableState messageState;
   public final MutableState hideJobState;
   public final MutableState controlsVisibleState;
   public final MutableState errorState;

   public PlayerSeekForward(ExoPlayer player, MutableLongState durationState, CoroutineScope scope, MutableState messageJobState, MutableState messageState, MutableState hideJobState, MutableState controlsVisibleState, MutableState errorState) {
      this.player = player;
      this.durationState = durationState;
      this.scope = scope;
      this.messageJobState = messageJobState;
      this.messageState = messageState;
      this.hideJobState = hideJobState;
      this.controlsVisibleState = controlsVisibleState;
      this.errorState = errorState;
   }

   @Override
   public Object invoke(Object value) {
      // The target may pass the end; the cap below bounds it.
      long target = this.player.getCurrentPosition() + (long)5000;
      // The limit is read at tap time, so it follows later updates to this state.
      long limit = this.durationState.getLongValue();
      // seekTo gets the target held at most at the limit, itself held at least at 0; for example a
      // position of 58000 with a limit of 60000 gives a target of 63000 before that bound is applied.
      this.player.seekTo(kotlin.ranges.RangesKt.coerceAtMost(target, kotlin.ranges.RangesKt.coerceAtLeast(limit, 0L)));
      // "+5s" is the label passed along, matching the "-5s" used for seeking back.
      PlayerUi.showOsdMessage(this.scope, this.messageJobState, this.messageState, this.hideJobState, this.controlsVisibleState, this.player, this.errorState, "+5s");
      return Unit.INSTANCE;
   }
}
