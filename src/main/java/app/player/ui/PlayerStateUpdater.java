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

/**
 * One Function1 shared by several UI callbacks, picked by mode; fields are reused with different
 * meanings per mode, so each cast in invoke must match the constructor that set mode.
 */
public final class PlayerStateUpdater implements Function1 {
   // 0: playback speed, 1: volume, 2: stream selection
   public final int mode;
   public final ExoPlayer player;
   public final Object $volumeState;
   public final MutableState $isMutedState;
   public final Object seekHandler;
   public final MutableState $retryCountState;
   public final MutableState $isTouchingState;
   public final MutableState $currentRequestState;

   public PlayerStateUpdater(ExoPlayer player, MutableFloatState volumeState, MutableState isMutedState, CoroutineScope seekHandler, MutableState retryCountState, MutableState isTouchingState, MutableState currentRequestState, int mode) {
      this.mode = mode;
      this.player = player;
      this.$volumeState = volumeState;
      this.$isMutedState = isMutedState;
      this.seekHandler = seekHandler;
      this.$retryCountState = retryCountState;
      this.$isTouchingState = isTouchingState;
      this.$currentRequestState = currentRequestState;
   }

   /**
    * Stream-selection constructor: the misnamed fields hold the pack, selected index, selected
    * URL, saved position, was-playing flag and switching flag.
    */
   public PlayerStateUpdater(StreamPack streamPack, ExoPlayer player, MutableIntState selectedIndexState, MutableState selectedUrlState, MutableLongState positionState, MutableState wasPlayingState, MutableState switchingState) {
      this.mode = 2;
      this.$volumeState = streamPack;
      this.player = player;
      this.$currentRequestState = selectedIndexState;
      this.$isMutedState = selectedUrlState;
      this.seekHandler = positionState;
      this.$retryCountState = wasPlayingState;
      this.$isTouchingState = switchingState;
   }

   @Override
   public Object invoke(Object value) {
      switch (this.mode) {
         case 0: {
            // The value is the new speed; it is stored in the float state before the player gets
            // the same value, so the UI and player agree.
            float speed = (Float)value;
            ((MutableFloatState)this.$volumeState).setFloatValue(speed);
            this.player.setPlaybackParameters(new PlaybackParameters(speed));
            // Changing speed always clears this flag.
            this.$isMutedState.setValue(false);
            PlayerUi.restartJob(this.player, this.$retryCountState, (CoroutineScope)this.seekHandler, this.$isTouchingState, this.$currentRequestState);
            return Unit.INSTANCE;
         }
         case 1: {
            float volume = (Float)value;
            ((MutableFloatState)this.$volumeState).setFloatValue(volume);
            // A volume of exactly 0 counts as muted; any other value unmutes.
            this.$isMutedState.setValue(volume == 0.0F);
            this.player.setVolume(volume);
            PlayerUi.restartJob(this.player, this.$retryCountState, (CoroutineScope)this.seekHandler, this.$isTouchingState, this.$currentRequestState);
            return Unit.INSTANCE;
         }
         default: {
            int index = (Integer)value;
            MutableIntState selectedIndexState = (MutableIntState)this.$currentRequestState;
            // Reselecting the current index or passing a negative one does nothing, so no position
            // is saved and no switch flag is raised.
            if (index != selectedIndexState.getIntValue() && index >= 0) {
               List streams = ((StreamPack)this.$volumeState).streams;
               // Indexes past the end of the stream list are ignored rather than thrown on.
               if (index < streams.size()) {
                  this.$isMutedState.setValue((String)((kotlin.Pair)streams.get(index)).getFirst());
                  // Position and playing state are saved before the index changes so the new
                  // stream can resume where the old one stopped.
                  long currentPosition = this.player.getCurrentPosition();
                  ((MutableLongState)this.seekHandler).setLongValue(currentPosition);
                  this.$retryCountState.setValue(this.player.isPlaying());
                  PlayerUi.setFlag(this.$isTouchingState, true);
                  // The index is written last, after the URL, position and flag are set.
                  selectedIndexState.setIntValue(index);
               }
            }
            return Unit.INSTANCE;
         }
      }
   }
}
