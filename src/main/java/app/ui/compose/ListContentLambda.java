package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Restart lambda that reinvokes the list composable with the captured state, items and callbacks.
 */
public final class ListContentLambda implements Function2 {

   public final NavHostController state;

   public final List items;

   public final NavDestination callbacks;

   public final boolean enabled;

   public final ComposableLambda content;

   public final int changedFlags;

   @Override
   public final Object invoke(Object p0, Object p1) {
      Composer composer = (Composer) p0;
      ((Integer) p1).getClass();

      // Forcing bit 1 makes the restarted call recompose instead of reusing old parameter flags.
      com.selvenex.fenvofen.ui.components.FenvoFenScaffoldKt.FenvoFenScaffold(state, items, callbacks, enabled, (kotlin.jvm.functions.Function3) content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
      return Unit.INSTANCE;
   }

   public ListContentLambda(
      NavHostController state,
      List items,
      NavDestination callbacks,
      boolean enabled,
      ComposableLambda content,
      int changedFlags
   ) {
      this.state = state;
      this.items = items;
      this.callbacks = callbacks;
      this.enabled = enabled;
      this.content = content;
      this.changedFlags = changedFlags;
   }

}
