/*
 * Composable body that shows the bottom navigation bar only when playing is false. invoke skips
 * the whole body when the changed bits and the composer allow it, and brackets the work with trace
 * events while a trace is running. It remembers a ScaffoldStateCallback built from navController,
 * so the same callback is reused across recompositions until the controller instance changes. The
 * items, the destination and that callback then go to FenvoFenBottomBar.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ScaffoldContentLambda implements Function2 {

   public final boolean playing;

   public final List items;

   public final NavDestination currentDestination;

   public final NavHostController navController;

   @Override
   public final Object invoke(Object p0, Object p1) {
      Composer composer = (Composer) p0;
      int changed = ((Number) p1).intValue();

      // With changed 6, 6 & 3 gives 2, so if the composer is also skipping, only skipToGroupEnd
      // runs. With changed 7, 7 & 3 gives 3, and the body always runs.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-487780221, changed, -1, "com.selvenex.fenvofen.ui.components.FenvoFenScaffold.<anonymous> (FenvoFenScaffold.kt:54)");
         }

         if (!playing) {
            // Start and end must pair around the remembered value, because this group exists only
            // while the bar is shown.
            composer.startReplaceGroup(860513892);
            boolean changedInstance = composer.changedInstance(navController);
            Object rememberedValue = composer.rememberedValue();
            // The callback is rebuilt only when the navController instance changes or nothing is stored
            // yet.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
               // Kind 0 is passed along with the controller, and the new instance replaces the
               // stored slot value.
               rememberedValue = new ScaffoldStateCallback(navController, 0);
               composer.updateRememberedValue(rememberedValue);
            }
            Function1 callback = (Function1) rememberedValue;
            composer.endReplaceGroup();

            com.selvenex.fenvofen.ui.components.FenvoFenScaffoldKt.FenvoFenBottomBar(items, currentDestination, callback, composer, 0);
         }

         // traceEventEnd runs only while a trace is in progress, matching the traceEventStart
         // check above; both paths return Unit.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
            return Unit.INSTANCE;
         }
         return Unit.INSTANCE;
      }

      composer.skipToGroupEnd();
      return Unit.INSTANCE;
   }

   public ScaffoldContentLambda(boolean playing, List items, NavDestination currentDestination, NavHostController navController) {
      this.playing = playing;
      this.items = items;
      this.currentDestination = currentDestination;
      this.navController = navController;
   }

}
