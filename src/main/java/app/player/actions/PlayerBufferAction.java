package app.player.actions;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import app.player.ui.PlayerUi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * Function0 for the overlay's seek-forward button: the mirror of PlayerSkipHandler's seek back. The
 * states keep the order PlayerSkipHandler takes them in (message job, message, hide job, controls
 * visible, error).
 */
public final class PlayerBufferAction implements Function0 {
   public final ExoPlayer player;
   public final MutableLongState durationState;
   public final CoroutineScope scope;
   public final MutableState messageJobState;
   public final MutableState messageState;
   public final MutableState hideJobState;
   public final MutableState controlsVisibleState;
   public final MutableState errorState;

   public PlayerBufferAction(ExoPlayer player, MutableLongState durationState, CoroutineScope scope, MutableState messageJobState, MutableState messageState, MutableState hideJobState, MutableState controlsVisibleState, MutableState errorState) {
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
   public Object invoke() {
      // Seeks 5000 ms forward, held at the known duration so the seek never passes the end.
      long target = player.getCurrentPosition() + 5000L;
      // A duration of zero or less counts as unknown, and then the target is not clamped. For
      // example, at 58000 of 60000 the seek goes to 60000.
      long duration = durationState.getLongValue();
      player.seekTo(duration > 0L ? Math.min(target, duration) : target);
      // The states must follow showOsdMessage's parameter order, or the message, the job and the
      // flag swap.
      PlayerUi.showOsdMessage(scope, messageJobState, messageState, hideJobState, controlsVisibleState, player, errorState, "+5s");
      // Function0 must return an object, so Unit.INSTANCE stands for no result.
      return Unit.INSTANCE;
   }
}
