/*
 * Function2 the Compose runtime can call to run PlayerScreen again. invoke takes the Composer and
 * checks the Integer only for null. It sets the lowest bit of changedFlags through
 * updateChangedFlags and passes extraFlags unchanged. The data, store, error and back callbacks,
 * and extra controls go through in the order they were captured.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.selvenex.fenvofen.data.model.DecryptData;

import app.player.PlayerScreenKt;
import app.storage.LocalStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for PlayerScreen with all its captured arguments.
 */
public final class DecryptDataLambda implements Function2 {

   public final DecryptData data;

   public final LocalStore fingerprintManager;

   public final Function1 onPlaybackError;

   public final Function0 onBack;

   public final Function2 extraControls;

   /**
    * Changed-parameter bits from the first call; for example, 4 becomes 5 in invoke.
    */
   public final int changedFlags;

   /**
    * Passed to PlayerScreen unaltered as its last argument.
    */
   public final int extraFlags;

   @Override
   public final Object invoke(Object p0, Object p1) {
      Composer composer = (Composer) p0;
      ((Integer) p1).getClass();

      PlayerScreenKt.PlayerScreen(data, fingerprintManager, onPlaybackError, onBack, extraControls, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), extraFlags);
      return Unit.INSTANCE;
   }

   public DecryptDataLambda(
      DecryptData data,
      LocalStore fingerprintManager,
      Function1 onPlaybackError,
      Function0 onBack,
      Function2 extraControls,
      int changedFlags,
      int extraFlags
   ) {
      this.data = data;
      this.fingerprintManager = fingerprintManager;
      this.onPlaybackError = onPlaybackError;
      this.onBack = onBack;
      this.extraControls = extraControls;
      this.changedFlags = changedFlags;
      this.extraFlags = extraFlags;
   }

}
