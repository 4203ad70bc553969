/*
 * Turns a value from the player UI into a player action, picking the action by the mode set at
 * construction. In modes 0 and 1 the Boolean argument is written to flagState, otherFlagState is
 * set false when the argument is true, and PlayerUi.restartHideTimer is called with the player,
 * hide job, scope, controls-visible and error states. In mode 2 the player seeks 5000 ms back and
 * PlayerUi.showOsdMessage is shown "-5s", with flagState and otherFlagState passed in its first
 * two state slots.
 */
package app.player.ui;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class PlayerActionHandler implements Function1 {
   // 0 and 1: flag change, 2: seek back
   public final int mode;
   public final ExoPlayer player;
   public final CoroutineScope scope;
   public final MutableState flagState;
   public final MutableState otherFlagState;
   public final MutableState hideJobState;
   public final MutableState controlsVisibleState;
   public final MutableState errorState;

   /**
    * Used for modes 0 and 1; mode comes from the caller, so any value other than 0 or 1 runs the
    * seek-back branch.
    */
   public PlayerActionHandler(MutableState flagState, MutableState otherFlagState, CoroutineScope scope, MutableState hideJobState, MutableState controlsVisibleState, ExoPlayer player, MutableState errorState, int mode) {
      this.mode = mode;
      this.flagState = flagState;
      this.otherFlagState = otherFlagState;
      this.scope = scope;
      this.hideJobState = hideJobState;
      this.controlsVisibleState = controlsVisibleState;
      this.player = player;
      this.errorState = errorState;
   }

   /**
    * Always sets mode 2; its parameters come in a different order from the other constructor, so
    * arguments must be matched by position.
    */
   public PlayerActionHandler(ExoPlayer player, CoroutineScope scope, MutableState flagState, MutableState otherFlagState, MutableState hideJobState, MutableState controlsVisibleState, MutableState errorState) {
      this.mode = 2;
      this.player = player;
      this.scope = scope;
      this.flagState = flagState;
      this.otherFlagState = otherFlagState;
      this.hideJobState = hideJobState;
      this.controlsVisibleState = controlsVisibleState;
      this.errorState = errorState;
   }

   @Override
   public Object invoke(Object value) {
      switch (this.mode) {
         case 0: {
            Boolean flag = (Boolean)value;
            // Unboxing throws NullPointerException when value is null, and a non-Boolean value
            // fails at the cast above.
            boolean enabled = flag;
            this.flagState.setValue(flag);
            // Setting true clears the other flag, so this handler never leaves both true; setting
            // false leaves the other flag as it was.
            if (enabled) {
               this.otherFlagState.setValue(false);
            }

            PlayerUi.restartHideTimer(this.player, this.hideJobState, this.scope, this.controlsVisibleState, this.errorState);
            return Unit.INSTANCE;
         }
         case 1: {
            Boolean flag = (Boolean)value;
            boolean enabled = flag;
            this.flagState.setValue(flag);
            if (enabled) {
               this.otherFlagState.setValue(false);
            }

            PlayerUi.restartHideTimer(this.player, this.hideJobState, this.scope, this.controlsVisibleState, this.errorState);
            return Unit.INSTANCE;
         }
         default: {
            // The tap offset is not used; only the current position matters.
            // Jumps 5000 ms back, held at 0 or more as in the seek-back button; flagState and
            // otherFlagState hold the message job and the message here.
            this.player.seekTo(kotlin.ranges.RangesKt.coerceAtLeast(this.player.getCurrentPosition() - (long)5000, 0L));
            PlayerUi.showOsdMessage(this.scope, this.flagState, this.otherFlagState, this.hideJobState, this.controlsVisibleState, this.player, this.errorState, "-5s");
            return Unit.INSTANCE;
         }
      }
   }
}
