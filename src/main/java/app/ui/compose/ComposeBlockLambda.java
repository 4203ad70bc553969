package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.player.PlaylistScreenKt;
import app.storage.LocalStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for PlaylistScreen; both mode branches make the same call.
 */
public final class ComposeBlockLambda implements Function2 {

   public final int mode;

   public final String title;

   public final List items;

   public final LocalStore style;

   public final Function2 content;

   public final Function0 action;

   public final int changedFlags;

   @Override
   public final Object invoke(Object p0, Object p1) {
      // Mode is only stored and switched on; any value gives the same call.
      switch (mode) {
         case 0: {
            Composer composer = (Composer) p0;
            ((Integer) p1).intValue();

            // ORing in 1 marks the call as forced; for example flags 6 become 7.
            PlaylistScreenKt.PlaylistScreen(title, items, style, content, action, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer) p0;
            ((Integer) p1).intValue();

            PlaylistScreenKt.PlaylistScreen(title, items, style, content, action, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }
      }
   }

   public ComposeBlockLambda(
      String title,
      List list,
      LocalStore style,
      Function2 composableLambda2,
      Function0 action,
      int changedFlags,
      int mode
   ) {
      this.mode = mode;
      this.title = title;
      this.items = list;
      this.style = style;
      this.content = composableLambda2;
      this.action = action;
      this.changedFlags = changedFlags;
   }

}
