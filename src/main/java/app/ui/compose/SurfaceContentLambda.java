/*
 * Function2 that runs GlassCard again with the modifier, corner radius, border color, padding and
 * content captured at construction. invoke forwards them with the Composer, sets the lowest bit of
 * changedFlags and passes defaultFlags unchanged.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SurfaceContentLambda implements Function2 {

   public final Modifier modifier;

   public final float cornerRadius;

   /**
    * A boxed Compose Color object, passed through as is.
    */
   public final Color borderColor;

   public final float padding;

   /**
    * Cast to Function3 when passed, so GlassCard receives its content as a three-argument
    * function.
    */
   public final ComposableLambda content;

   public final int changedFlags;

   public final int defaultFlags;

   @Override
   public final Object invoke(Object p0, Object p1) {
      Composer composer = (Composer) p0;
      ((Integer) p1).getClass();

      // For example, changedFlags 10 becomes 11 before updateChangedFlags.
      GlassCardKt.GlassCard(modifier, cornerRadius, borderColor, padding, (kotlin.jvm.functions.Function3) content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
      return Unit.INSTANCE;
   }

   public SurfaceContentLambda(
      Modifier modifier,
      float cornerRadius,
      Color borderColor,
      float padding,
      ComposableLambda content,
      int changedFlags,
      int defaultFlags
   ) {
      this.modifier = modifier;
      this.cornerRadius = cornerRadius;
      this.borderColor = borderColor;
      this.padding = padding;
      this.content = content;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

}
