/*
 * Handles two player gestures picked by mode. Mode 0 seeks to the Long position it is given and
 * calls PlayerUi.restartHideTimer. Mode 1 handles a tap: when controlsVisibleState is true it
 * toggles between playing and paused; otherwise it sets that state true and calls
 * restartHideTimer, so a first tap only changes the controls state.
 */
package app.player.ui;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class PlayerToggleHandler implements Function1 {
   // 0: seek to position, 1: tap toggle
   public final int mode;
   public final ExoPlayer player;
   public final CoroutineScope scope;
   public final MutableState controlsVisibleState;
   public final MutableState hideJobState;
   public final MutableState errorState;

   /**
    * Sets mode 1; the parameter types come in a different order from the mode 0 constructor, so
    * the order alone picks the mode.
    */
   public PlayerToggleHandler(ExoPlayer player, MutableState controlsVisibleState, CoroutineScope scope, MutableState hideJobState, MutableState errorState) {
      this.mode = 1;
      this.player = player;
      this.controlsVisibleState = controlsVisibleState;
      this.scope = scope;
      this.hideJobState = hideJobState;
      this.errorState = errorState;
   }

   public PlayerToggleHandler(ExoPlayer player, CoroutineScope scope, MutableState hideJobState, MutableState controlsVisibleState, MutableState errorState) {
      this.mode = 0;
      this.player = player;
      this.scope = scope;
      this.hideJobState = hideJobState;
      this.controlsVisibleState = controlsVisibleState;
      this.errorState = errorState;
   }

   @Override
   public Object invoke(Object value) {
      switch (this.mode) {
         case 0:
            // value must be a non-null Long here; the tap branch ignores its argument.
            this.player.seekTo(((Long)value).longValue());
            PlayerUi.restartHideTimer(this.player, this.hideJobState, this.scope, this.controlsVisibleState, this.errorState);
            return Unit.INSTANCE;
         default: {
            if ((Boolean)this.controlsVisibleState.getValue()) {
               // Uses isPlaying rather than playWhenReady, so a tap while buffering, when the
               // player is not yet playing, sets playWhenReady true.
               this.player.setPlayWhenReady(!this.player.isPlaying());
            } else {
               this.controlsVisibleState.setValue(true);
               PlayerUi.restartHideTimer(this.player, this.hideJobState, this.scope, this.controlsVisibleState, this.errorState);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
