/*
 * Function2 that runs ScreenHeader again with three strings, the icon resource, icon size and
 * modifier captured at construction. The values are passed in the same order as the constructor.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Restart lambda for ScreenHeader; iconRes is a boxed Integer and may be null.
 */
public final class TextRowLambda implements Function2 {

   public final String title;

   public final String subtitle;

   public final String caption;

   /**
    * Boxed and forwarded as is, so a null here reaches ScreenHeader unchanged.
    */
   public final Integer iconRes;

   public final float iconSize;

   public final Modifier modifier;

   public final int changedFlags;

   /**
    * Passed unaltered as ScreenHeader's last argument.
    */
   public final int extraFlags;

   @Override
   public final Object invoke(Object p0, Object p1) {
      Composer composer = (Composer) p0;
      ((Integer) p1).getClass();

      // Only changedFlags gets its lowest bit set; for example, 12 becomes 13.
      ScreenHeaderKtKt.ScreenHeader(title, subtitle, caption, iconRes, iconSize, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), extraFlags);
      return Unit.INSTANCE;
   }

   public TextRowLambda(
      String title,
      String subtitle,
      String caption,
      Integer iconRes,
      float iconSize,
      Modifier modifier,
      int changedFlags,
      int extraFlags
   ) {
      this.title = title;
      this.subtitle = subtitle;
      this.caption = caption;
      this.iconRes = iconRes;
      this.iconSize = iconSize;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
      this.extraFlags = extraFlags;
   }

}
