/*
 * Function2 that runs ScreenHeaderKtKt.PrimaryButton again with the label, click callback,
 * modifier, selection and enabled state, icon and height captured at construction. invoke forwards
 * them with the Composer, sets the lowest bit of changedFlags and passes extraFlags unchanged.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ImageVectorLambda implements Function2 {

   public final String label;

   public final Function0 onClick;

   public final Modifier modifier;

   public final boolean selected;

   public final boolean enabled;

   public final ImageVector icon;

   public final float height;

   public final int changedFlags;

   public final int extraFlags;

   @Override
   public final Object invoke(Object p0, Object p1) {
      Composer composer = (Composer) p0;
      ((Integer) p1).getClass();

      // PrimaryButton takes enabled before selected, the reverse of the constructor and field
      // order, so swapping them here would invert both states. For example, changedFlags 2 becomes
      // 3 before updateChangedFlags.
      ScreenHeaderKtKt.PrimaryButton(label, onClick, modifier, enabled, selected, icon, height, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), extraFlags);
      return Unit.INSTANCE;
   }

   public ImageVectorLambda(
      String label,
      Function0 onClick,
      Modifier modifier,
      boolean selected,
      boolean enabled,
      ImageVector icon,
      float height,
      int changedFlags,
      int extraFlags
   ) {
      this.label = label;
      this.onClick = onClick;
      this.modifier = modifier;
      this.selected = selected;
      this.enabled = enabled;
      this.icon = icon;
      this.height = height;
      this.changedFlags = changedFlags;
      this.extraFlags = extraFlags;
   }

}
