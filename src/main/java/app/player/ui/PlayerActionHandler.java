package app.player.ui;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * Function1 for flag changes and the double-tap seek back, picked by mode; modes 0 and 1 run
 * identical code.
 */
public final class PlayerActionHandler implements Function1 {
   // 0 and 1: flag change, 2: seek back
   public final int mode;
   public final ExoPlayer player;
   public final CoroutineScope seekHandler;
   public final MutableState $retryCountState;
   public final MutableState $hasErrorState;
   public final MutableState $currentRequestState;
   public final MutableState $isSeekingState;
   public final MutableState $requestTargetUrlState;

   public PlayerActionHandler(MutableState retryCountState, MutableState hasErrorState, CoroutineScope seekHandler, MutableState currentRequestState, MutableState isSeekingState, ExoPlayer player, MutableState requestTargetUrlState, int mode) {
      this.mode = mode;
      this.$retryCountState = retryCountState;
      this.$hasErrorState = hasErrorState;
      this.seekHandler = seekHandler;
      this.$currentRequestState = currentRequestState;
      this.$isSeekingState = isSeekingState;
      this.player = player;
      this.$requestTargetUrlState = requestTargetUrlState;
   }

   public PlayerActionHandler(ExoPlayer player, CoroutineScope seekHandler, MutableState retryCountState, MutableState hasErrorState, MutableState currentRequestState, MutableState isSeekingState, MutableState requestTargetUrlState) {
      this.mode = 2;
      this.player = player;
      this.seekHandler = seekHandler;
      this.$retryCountState = retryCountState;
      this.$hasErrorState = hasErrorState;
      this.$currentRequestState = currentRequestState;
      this.$isSeekingState = isSeekingState;
      this.$requestTargetUrlState = requestTargetUrlState;
   }

   @Override
   public Object invoke(Object value) {
      switch (this.mode) {
         case 0: {
            Boolean flag = (Boolean)value;
            boolean enabled = flag;
            // The new flag value is stored as given.
            this.$retryCountState.setValue(flag);
            // Only a true value clears the error state; false leaves any error in place.
            if (enabled) {
               this.$hasErrorState.setValue(false);
            }

            // The job is restarted after every flag change, whether true or false.
            PlayerUi.restartJob(this.player, this.$currentRequestState, this.seekHandler, this.$isSeekingState, this.$requestTargetUrlState);
            return Unit.INSTANCE;
         }
         case 1: {
            Boolean flag = (Boolean)value;
            boolean enabled = flag;
            this.$retryCountState.setValue(flag);
            if (enabled) {
               this.$hasErrorState.setValue(false);
            }

            PlayerUi.restartJob(this.player, this.$currentRequestState, this.seekHandler, this.$isSeekingState, this.$requestTargetUrlState);
            return Unit.INSTANCE;
         }
         default: {
            // The tap offset is not used; only the current position matters.
            // Jumps 5000 ms back, with the result passed through p2.f_2.c as in the seek-back
            // button.
            this.player.seekTo(kotlin.ranges.RangesKt.coerceAtLeast(this.player.getCurrentPosition() - (long)5000, 0L));
            PlayerUi.retryWithUrl(this.seekHandler, this.$retryCountState, this.$hasErrorState, this.$currentRequestState, this.$isSeekingState, this.player, this.$requestTargetUrlState, "-5s");
            return Unit.INSTANCE;
         }
      }
   }
}
