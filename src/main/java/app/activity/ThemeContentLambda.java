/*
 * Composable body that, by index, nests the activity's UI inside the app theme. Index 1 wraps a
 * new index-0 instance in rememberComposableLambda and hands it to the theme function in
 * app.theme.ThemeKt. Index 0 draws the activity's root content, and any other index applies
 * MaterialTheme around a given content lambda. The content field therefore holds a MainActivity
 * for indexes 0 and 1 and a ComposableLambda otherwise; a mismatch fails at the cast.
 */
package app.activity;

import kotlin.Unit;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.selvenex.fenvofen.MainActivity;

public final class ThemeContentLambda implements kotlin.jvm.functions.Function2 {
  public final int index;
  public final Object content;

  public ThemeContentLambda(Object content, int index) {
    this.index = index;
    this.content = content;
  }

  @Override
  public final Object invoke(Object composerObject, Object flagsObject) {
    Unit unit = Unit.INSTANCE;
    Object content = this.content;
    switch (this.index) {
      case 0: {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) flagsObject).intValue();
        // When the low two bits of the flags equal 2 and the composer reports it may skip, the
        // whole body is skipped. The same test guards each branch.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
        } else {
          // Trace events are emitted only while a trace is in progress, and each start is paired
          // with the matching end below.
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(806032932, intValue, -1, "com.selvenex.fenvofen.MainActivity.onCreate.<anonymous>.<anonymous> (MainActivity.kt:63)");
          }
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
          // The key 806032932 matches the trace key of case 0, the branch this wrapped instance
          // runs.
          app.theme.ThemeKt.FenvoFenTheme((kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(806032932, true, new ThemeContentLambda((MainActivity) content, 0), composer, 54), composer, 6);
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
          // The colour scheme and typography come from static fields, so every themed subtree gets
          // the same values.
          MaterialThemeKt.MaterialTheme(app.theme.ThemeKt.colorScheme, null, app.theme.AppTypography.typography, (kotlin.jvm.functions.Function2) (ComposableLambda) content, composer, 390, 2);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        }
        return unit;
      }
    }
  }
}
