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
 * extra hold different types per mode, and each constructor's parameter names say what the four
 * states hold in its mode.
 */
public final class PlayerSkipHandler implements Function0 {
   // 0: seek back, 1: mute toggle, 2: load item
   public final int mode;
   public final Object player;
   public final CoroutineScope scope;
   public final MutableState firstState;
   public final MutableState secondState;
   public final MutableState thirdState;
   public final MutableState fourthState;
   public final Object extra;

   public PlayerSkipHandler(OfflineItem item, CoroutineScope scope, MutableState loadingItem, DemoRepository repository, MutableState playerData, MutableState playingItemId, MutableState errorMessage) {
      this.mode = 2;
      this.player = item;
      this.scope = scope;
      this.firstState = loadingItem;
      this.extra = repository;
      this.secondState = playerData;
      this.thirdState = playingItemId;
      this.fourthState = errorMessage;
   }

   public PlayerSkipHandler(ExoPlayer player, MutableState mutedState, MutableFloatState volumeState, CoroutineScope scope, MutableState hideJobState, MutableState controlsVisibleState, MutableState errorState) {
      this.mode = 1;
      this.player = player;
      this.firstState = mutedState;
      this.extra = volumeState;
      this.scope = scope;
      this.secondState = hideJobState;
      this.thirdState = controlsVisibleState;
      this.fourthState = errorState;
   }

   public PlayerSkipHandler(ExoPlayer player, CoroutineScope scope, MutableState messageJobState, MutableState messageState, MutableState hideJobState, MutableState controlsVisibleState, MutableState errorState) {
      this.mode = 0;
      this.player = player;
      this.scope = scope;
      this.firstState = messageJobState;
      this.secondState = messageState;
      this.thirdState = hideJobState;
      this.fourthState = controlsVisibleState;
      this.extra = errorState;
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
            PlayerUi.showOsdMessage(this.scope, this.firstState, this.secondState, this.thirdState, this.fourthState, exoPlayer, (MutableState)this.extra, "-5s");
            return Unit.INSTANCE;
         }
         case 1: {
            // The mute flag is flipped first, and the volume below is read from its new value.
            this.firstState.setValue(!(Boolean)this.firstState.getValue());
            // Muting sets the player to 0 but leaves the stored volume unchanged, so unmuting
            // restores it; for example a stored 0.6 comes back after two presses.
            float volume = (Boolean)this.firstState.getValue() ? 0.0F : ((MutableFloatState)this.extra).getFloatValue();
            ExoPlayer exoPlayer = (ExoPlayer)this.player;
            exoPlayer.setVolume(volume);
            PlayerUi.restartHideTimer(exoPlayer, this.secondState, this.scope, this.thirdState, this.fourthState);
            return Unit.INSTANCE;
         }
         default: {
            OfflineItem item = (OfflineItem)this.player;
            // The item name is shown at once, before the loader runs in the coroutine scope.
            this.firstState.setValue(item.getTitle());
            // Loading runs in scope, so it stops when that scope is cancelled.
            kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DecryptLinkLoader((DemoRepository)this.extra, item, this.firstState, this.secondState, this.thirdState, this.fourthState, null));
            return Unit.INSTANCE;
         }
      }
   }
}
