package app.player.ui;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * Function1 for seek and tap gestures, picked by mode; the two constructors differ only in
 * argument order and mode.
 */
public final class PlayerToggleHandler implements Function1 {
   // 0: seek to position, 1: tap toggle
   public final int mode;
   public final ExoPlayer player;
   public final CoroutineScope seekHandler;
   public final MutableState $isMutedState;
   public final MutableState $retryCountState;
   public final MutableState $currentRequestState;

   public PlayerToggleHandler(ExoPlayer player, MutableState isMutedState, CoroutineScope seekHandler, MutableState retryCountState, MutableState currentRequestState) {
      this.mode = 1;
      this.player = player;
      this.$isMutedState = isMutedState;
      this.seekHandler = seekHandler;
      this.$retryCountState = retryCountState;
      this.$currentRequestState = currentRequestState;
   }

   public PlayerToggleHandler(ExoPlayer player, CoroutineScope seekHandler, MutableState isMutedState, MutableState retryCountState, MutableState currentRequestState) {
      this.mode = 0;
      this.player = player;
      this.seekHandler = seekHandler;
      this.$isMutedState = isMutedState;
      this.$retryCountState = retryCountState;
      this.$currentRequestState = currentRequestState;
   }

   @Override
   public Object invoke(Object value) {
      switch (this.mode) {
         case 0:
            // The value is the target position in milliseconds, passed to seekTo as is.
            this.player.seekTo(((Long)value).longValue());
            PlayerUi.restartJob(this.player, this.$isMutedState, this.seekHandler, this.$retryCountState, this.$currentRequestState);
            return Unit.INSTANCE;
         default: {
            // When the flag is already true a tap toggles play and pause; otherwise the first tap
            // only sets it and restarts the job, without changing playback.
            if ((Boolean)this.$isMutedState.getValue()) {
               this.player.setPlayWhenReady(!this.player.isPlaying());
            } else {
               this.$isMutedState.setValue(true);
               PlayerUi.restartJob(this.player, this.$retryCountState, this.seekHandler, this.$isMutedState, this.$currentRequestState);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
