package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.selvenex.fenvofen.data.model.DecryptData;

import decrypt.DecryptScreens;
import functions.Action;
import functions.Callback;
import functions.ComposableLambda2;
import lang.Unit;
import theme.Style;

/**
 * Restart lambda for DecryptScreens.DecryptContent with all its captured arguments.
 */
public final class DecryptDataLambda implements ComposableLambda2 {

   public final DecryptData data;

   public final Style style;

   public final Callback onAction;

   public final Action onDismiss;

   public final ComposableLambda2 content;

   public final int changedFlags;

   public final int extraFlags;

   @Override
   public final Object invoke(Object p0, Object p1) {
      Composer composer = (Composer) p0;
      ((Integer) p1).getClass();

      // Bit 1 forces recomposition; for example 0 becomes 1 before the update, while extraFlags
      // passes unchanged.
      DecryptScreens.DecryptContent(data, style, onAction, onDismiss, content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), extraFlags);
      return Unit.INSTANCE;
   }

   public DecryptDataLambda(
      DecryptData data,
      Style style,
      Callback onAction,
      Action onDismiss,
      ComposableLambda2 composableLambda2,
      int changedFlags,
      int extraFlags
   ) {
      this.data = data;
      this.style = style;
      this.onAction = onAction;
      this.onDismiss = onDismiss;
      this.content = composableLambda2;
      this.changedFlags = changedFlags;
      this.extraFlags = extraFlags;
   }

}
