package app.player.ui;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * Function1 for the double-tap seek forward; it moves the player 5 s ahead, capped by the value in
 * $seekPositionState.
 */
public final class PlayerSeekForward implements Function1 {
   public final ExoPlayer player;
   public final MutableLongState $seekPositionState;
   public final CoroutineScope $seekHandler;
   public final MutableState $requestTargetUrlState;
   public final MutableState $retryCountState;
   public final MutableState $hasErrorState;
   public final MutableState $currentRequestState;
   public final MutableState $isSeekingState;

   public PlayerSeekForward(ExoPlayer player, MutableLongState seekPositionState, CoroutineScope seekHandler, MutableState requestTargetUrlState, MutableState retryCountState, MutableState hasErrorState, MutableState currentRequestState, MutableState isSeekingState) {
      this.player = player;
      this.$seekPositionState = seekPositionState;
      this.$seekHandler = seekHandler;
      this.$requestTargetUrlState = requestTargetUrlState;
      this.$retryCountState = retryCountState;
      this.$hasErrorState = hasErrorState;
      this.$currentRequestState = currentRequestState;
      this.$isSeekingState = isSeekingState;
   }

   @Override
   public Object invoke(Object value) {
      // The target may pass the end; the cap below bounds it.
      long target = this.player.getCurrentPosition() + (long)5000;
      // The limit is read at tap time, so it follows later updates to this state.
      long limit = this.$seekPositionState.getLongValue();
      // seekTo gets p2.f_2.e of the target and p2.f_2.c of the limit; for example a position of
      // 58000 with a limit of 60000 gives a target of 63000 before that bound is applied.
      this.player.seekTo(kotlin.ranges.RangesKt.coerceAtMost(target, kotlin.ranges.RangesKt.coerceAtLeast(limit, 0L)));
      // "+5s" is the label passed along, matching the "-5s" used for seeking back.
      PlayerUi.retryWithUrl(this.$seekHandler, this.$requestTargetUrlState, this.$retryCountState, this.$hasErrorState, this.$currentRequestState, this.player, this.$isSeekingState, "+5s");
      return Unit.INSTANCE;
   }
}
