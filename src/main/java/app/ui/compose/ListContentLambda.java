package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import scaffold.ScaffoldCallbacks;
import scaffold.ScaffoldState;

import java.util.List;

import functions.ComposableLambda2;
import lang.Unit;

/**
 * Restart lambda that reinvokes the list composable with the captured state, items and callbacks.
 */
public final class ListContentLambda implements ComposableLambda2 {

   public final ScaffoldState state;

   public final List items;

   public final ScaffoldCallbacks callbacks;

   public final boolean enabled;

   public final ComposableLambda content;

   public final int changedFlags;

   @Override
   public final Object invoke(Object p0, Object p1) {
      Composer composer = (Composer) p0;
      ((Integer) p1).getClass();

      // Forcing bit 1 makes the restarted call recompose instead of reusing old parameter flags.
      android.support.v4.media.session.b_2.f(state, items, callbacks, enabled, content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
      return Unit.INSTANCE;
   }

   public ListContentLambda(
      ScaffoldState state,
      List items,
      ScaffoldCallbacks callbacks,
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
