package app.activity;

import X1.p_2;

import androidx.compose.material3.r0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.selvenex.fenvofen.MainActivity;

public final class ThemeContentLambda implements k2.e_2 {
  public final int index;
  public final Object content;

  public ThemeContentLambda(Object content, int index) {
    this.index = index;
    this.content = content;
  }

  @Override
  public final Object invoke(Object composerObject, Object flagsObject) {
    p_2 unit = p_2.a;
    Object content = this.content;
    switch (this.index) {
      case 0: {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) flagsObject).intValue();
        // Low two flag bits equal to 2 mean no parameter changed, so the group can be skipped.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
        } else {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(806032932, intValue, -1, "com.selvenex.fenvofen.MainActivity.onCreate.<anonymous>.<anonymous> (MainActivity.kt:63)");
          }
          int stabilityParams = MainActivity.STABILITY_PARAMS;
          ((MainActivity) content).FenvoFenRootContent(composer, 0);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        }
        return unit;
      }
      case 1: {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) flagsObject).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
        } else {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-621199724, intValue, -1, "com.selvenex.fenvofen.MainActivity.onCreate.<anonymous> (MainActivity.kt:62)");
          }
          // Index 1 wraps index 0 in the theme; key 806032932 must match the one traced by index
          // 0.
          app.theme.ThemeKt.FenvoFenTheme(ComposableLambdaKt.rememberComposableLambda(806032932, true, new ThemeContentLambda((MainActivity) content, 0), composer, 54), composer, 6);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        }
        return unit;
      }
      default: {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) flagsObject).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
        } else {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2036731172, intValue, -1, "com.selvenex.fenvofen.ui.theme.FenvoFenTheme.<anonymous> (Theme.kt:144)");
          }
          // Default index applies the colour scheme and typography around the passed content.
          r0_2.a(app.theme.ThemeKt.colorScheme, null, app.theme.AppTypography.typography, (ComposableLambda) content, composer, 390);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        }
        return unit;
      }
    }
  }
}
