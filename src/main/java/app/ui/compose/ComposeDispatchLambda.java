/*
 * Function2 that runs one of two composables again; the constructor used decides which. The
 * Modifier constructor sets mode 0, and invoke sends the payload as a Modifier and content as the
 * body to ScreenBackground. The ActiveOfflineDownload constructor sets mode 1, and invoke sends
 * the row, flags and content as a Function0 to OfflineDownloadProgressRow. Payload and content are
 * untyped shared slots, cast back according to mode.
 */
package app.ui.compose;

import stream.OfflineScreenKtKt;

import app.download.ActiveOfflineDownload;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.ui.common.ScreenBackgroundKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatchLambda implements Function2 {

   public final int mode;

   /**
    * Holds a Modifier in mode 0 and an ActiveOfflineDownload in mode 1. The cast in invoke relies
    * on mode matching the constructor that filled it.
    */
   public final Object payload;

   /**
    * Mode 0 treats this as changed bits and sets their lowest bit. Mode 1 passes it through as a
    * plain argument.
    */
   public final int flags;

   public final Function content;

   /**
    * The reverse of flags: passed as is in mode 0, and ORed with 1 in mode 1. For example, 8
    * becomes 9.
    */
   public final int extraFlags;

   @Override
   public final Object invoke(Object p0, Object p1) {
      int mode = this.mode;
      Composer composer = (Composer) p0;
      Integer integer = (Integer) p1;
      switch (mode) {
         case 0: {
            // getClass only forces a null check on the boxed Integer; its value is unused.
            integer.getClass();
            ScreenBackgroundKt.ScreenBackground((Modifier) this.payload, (Function2) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
            return Unit.INSTANCE;
         }
         default: {
            integer.intValue();

            OfflineScreenKtKt.OfflineDownloadProgressRow((ActiveOfflineDownload) this.payload, this.flags, (Function0) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.extraFlags | 1));
            return Unit.INSTANCE;
         }
      }
   }

   public ComposeDispatchLambda(
      Modifier modifier,
      ComposableLambda composableLambda,
      int flags,
      int extraFlags
   ) {
      this.mode = 0;
      this.payload = modifier;
      this.content = composableLambda;
      this.flags = flags;
      this.extraFlags = extraFlags;
   }

   public ComposeDispatchLambda(ActiveOfflineDownload row, int flags, Function0 action, int extraFlags) {
      this.mode = 1;
      this.payload = row;
      this.flags = flags;
      this.content = action;
      this.extraFlags = extraFlags;
   }

}
