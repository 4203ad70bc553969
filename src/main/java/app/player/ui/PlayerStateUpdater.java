/*
 * Applies a value picked in the player UI: mode 0 sets playback speed, mode 1 sets volume and mode
 * 2 records a request to switch video stream. Modes 0 and 1 store the Float in valueState, update
 * flagState and the player, then call PlayerUi.restartHideTimer. Mode 2 reuses the same fields for
 * other state types and casts them back before use. There the player is only read, for its
 * position and playing state; the handler stores the label, position and playing flag, sets the
 * switching flag through PlayerUi.setFlag, and writes the new index.
 */
package app.player.ui;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.List;

import app.stream.StreamPack;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class PlayerStateUpdater implements Function1 {
   // 0: playback speed, 1: volume, 2: stream selection
   public final int mode;
   public final ExoPlayer player;
   /**
    * A MutableFloatState in modes 0 and 1, a StreamPack in mode 2.
    */
   public final Object valueState;
   public final MutableState flagState;
   /**
    * Typed Object because mode 2 stores a MutableLongState here rather than a CoroutineScope;
    * modes 0 and 1 cast it back.
    */
   public final Object scope;
   public final MutableState hideJobState;
   public final MutableState controlsVisibleState;
   public final MutableState errorState;

   /**
    * Mode comes from the caller; any value other than 0 or 1 runs the stream-selection branch,
    * which needs the fields the other constructor sets.
    */
   public PlayerStateUpdater(ExoPlayer player, MutableFloatState valueState, MutableState flagState, CoroutineScope scope, MutableState hideJobState, MutableState controlsVisibleState, MutableState errorState, int mode) {
      this.mode = mode;
      this.player = player;
      this.valueState = valueState;
      this.flagState = flagState;
      this.scope = scope;
      this.hideJobState = hideJobState;
      this.controlsVisibleState = controlsVisibleState;
      this.errorState = errorState;
   }

   /**
    * Stream-selection constructor: the fields, named for modes 0 and 1, hold the pack (valueState),
    * the selected index (errorState), the selected label (flagState), the saved position (scope),
    * the was-playing flag (hideJobState) and the switching flag (controlsVisibleState).
    */
   public PlayerStateUpdater(StreamPack streamPack, ExoPlayer player, MutableIntState selectedIndexState, MutableState selectedUrlState, MutableLongState positionState, MutableState wasPlayingState, MutableState switchingState) {
      this.mode = 2;
      this.valueState = streamPack;
      this.player = player;
      this.errorState = selectedIndexState;
      this.flagState = selectedUrlState;
      this.scope = positionState;
      this.hideJobState = wasPlayingState;
      this.controlsVisibleState = switchingState;
   }

   @Override
   public Object invoke(Object value) {
      switch (this.mode) {
         case 0: {
            float speed = (Float)value;
            ((MutableFloatState)this.valueState).setFloatValue(speed);
            // The one-argument PlaybackParameters keeps pitch at its default; for example 1.5F
            // plays half again as fast.
            this.player.setPlaybackParameters(new PlaybackParameters(speed));
            // flagState is set false after every speed pick, whatever the speed.
            this.flagState.setValue(false);
            PlayerUi.restartHideTimer(this.player, this.hideJobState, (CoroutineScope)this.scope, this.controlsVisibleState, this.errorState);
            return Unit.INSTANCE;
         }
         case 1: {
            float volume = (Float)value;
            ((MutableFloatState)this.valueState).setFloatValue(volume);
            // flagState follows the volume: 0.0F sets it true and 0.3F sets it false.
            this.flagState.setValue(volume == 0.0F);
            this.player.setVolume(volume);
            PlayerUi.restartHideTimer(this.player, this.hideJobState, (CoroutineScope)this.scope, this.controlsVisibleState, this.errorState);
            return Unit.INSTANCE;
         }
         default: {
            int index = (Integer)value;
            MutableIntState selectedIndexState = (MutableIntState)this.errorState;
            // Choosing the index already selected, or a negative one, does nothing; with index 2
            // selected, a value of 2 returns at once.
            if (index != selectedIndexState.getIntValue() && index >= 0) {
               List selections = ((StreamPack)this.valueState).videoSelections;
               // Indices at or past the end of videoSelections are ignored too, so with three
               // selections only 0 to 2 are accepted.
               if (index < selections.size()) {
                  // The first element of the Pair is stored as the selected label.
                  this.flagState.setValue((String)((kotlin.Pair)selections.get(index)).getFirst());
                  // Position and playing state are read before the index changes, so they describe
                  // the stream being left.
                  long currentPosition = this.player.getCurrentPosition();
                  ((MutableLongState)this.scope).setLongValue(currentPosition);
                  this.hideJobState.setValue(this.player.isPlaying());
                  PlayerUi.setFlag(this.controlsVisibleState, true);
                  // The index is written last, after the label, position, playing flag and
                  // switching flag are set, so anything watching the index sees them already in
                  // place.
                  selectedIndexState.setIntValue(index);
               }
            }
            return Unit.INSTANCE;
         }
      }
   }
}
