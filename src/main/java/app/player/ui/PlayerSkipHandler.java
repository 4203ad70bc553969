package app.player.ui;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import app.demo.DemoRepository;
import app.download.OfflineItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import stream.DecryptLinkLoader;

/**
 * Function0 for the seek-back button, mute button and item loading, picked by mode; player and
 * $isSeekingState hold different types per mode.
 */
public final class PlayerSkipHandler implements Function0 {
   // 0: seek back, 1: mute toggle, 2: load item
   public final int mode;
   public final Object player;
   public final CoroutineScope seekHandler;
   public final MutableState $isMutedState;
   public final MutableState $retryCountState;
   public final MutableState $isTouchingState;
   public final MutableState $currentRequestState;
   public final Object $isSeekingState;

   public PlayerSkipHandler(OfflineItem item, CoroutineScope seekHandler, MutableState isMutedState, DemoRepository repository, MutableState retryCountState, MutableState isTouchingState, MutableState currentRequestState) {
      this.mode = 2;
      this.player = item;
      this.seekHandler = seekHandler;
      this.$isMutedState = isMutedState;
      this.$isSeekingState = repository;
      this.$retryCountState = retryCountState;
      this.$isTouchingState = isTouchingState;
      this.$currentRequestState = currentRequestState;
   }

   public PlayerSkipHandler(ExoPlayer player, MutableState isMutedState, MutableFloatState volumeState, CoroutineScope seekHandler, MutableState retryCountState, MutableState isTouchingState, MutableState currentRequestState) {
      this.mode = 1;
      this.player = player;
      this.$isMutedState = isMutedState;
      this.$isSeekingState = volumeState;
      this.seekHandler = seekHandler;
      this.$retryCountState = retryCountState;
      this.$isTouchingState = isTouchingState;
      this.$currentRequestState = currentRequestState;
   }

   public PlayerSkipHandler(ExoPlayer player, CoroutineScope seekHandler, MutableState isMutedState, MutableState retryCountState, MutableState isTouchingState, MutableState currentRequestState, MutableState isSeekingState) {
      this.mode = 0;
      this.player = player;
      this.seekHandler = seekHandler;
      this.$isMutedState = isMutedState;
      this.$retryCountState = retryCountState;
      this.$isTouchingState = isTouchingState;
      this.$currentRequestState = currentRequestState;
      this.$isSeekingState = isSeekingState;
   }

   @Override
   public Object invoke() {
      switch (this.mode) {
         case 0: {
            ExoPlayer exoPlayer = (ExoPlayer)this.player;
            // Seeks 5000 ms back from the current position; the result is held at 0 or more
            // before seekTo, so a start under 5 s, such as 3000 ms giving -2000, is not passed on
            // raw.
            exoPlayer.seekTo(kotlin.ranges.RangesKt.coerceAtLeast(exoPlayer.getCurrentPosition() - (long)5000, 0L));
            // "-5s" is the label passed along with the seek for this action.
            PlayerUi.retryWithUrl(this.seekHandler, this.$isMutedState, this.$retryCountState, this.$isTouchingState, this.$currentRequestState, exoPlayer, (MutableState)this.$isSeekingState, "-5s");
            return Unit.INSTANCE;
         }
         case 1: {
            // The mute flag is flipped first, and the volume below is read from its new value.
            this.$isMutedState.setValue(!(Boolean)this.$isMutedState.getValue());
            // Muting sets the player to 0 but leaves the stored volume unchanged, so unmuting
            // restores it; for example a stored 0.6 comes back after two presses.
            float volume = (Boolean)this.$isMutedState.getValue() ? 0.0F : ((MutableFloatState)this.$isSeekingState).getFloatValue();
            ExoPlayer exoPlayer = (ExoPlayer)this.player;
            exoPlayer.setVolume(volume);
            PlayerUi.restartJob(exoPlayer, this.$retryCountState, this.seekHandler, this.$isTouchingState, this.$currentRequestState);
            return Unit.INSTANCE;
         }
         default: {
            OfflineItem item = (OfflineItem)this.player;
            // The item name is shown at once, before the loader runs in the coroutine scope.
            this.$isMutedState.setValue(item.getName());
            // Loading runs in seekHandler, so it stops when that scope is cancelled.
            kotlinx.coroutines.BuildersKt.launch(this.seekHandler, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DecryptLinkLoader((DemoRepository)this.$isSeekingState, item, this.$isMutedState, this.$retryCountState, this.$isTouchingState, this.$currentRequestState, null));
            return Unit.INSTANCE;
         }
      }
   }
}
