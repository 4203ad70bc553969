/*
 * Function2 that calls FenvoFenScaffold again, passing the captured controller, item list,
 * destination, player-open flag and content with the current Composer. Before updateChangedFlags
 * it sets the lowest bit of changedFlags; for example, 0 becomes 1.
 */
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
 * Restart lambda that reinvokes the scaffold with the captured controller, items and destination.
 */
public final class ListContentLambda implements Function2 {

   public final NavHostController navController;

   public final List items;

   public final NavDestination currentDestination;

   public final boolean playerOpen;

   /**
    * Stored as a ComposableLambda but cast to Function3 at the call, so the scaffold's content
    * slot receives it as a three-argument function.
    */
   public final ComposableLambda content;

   public final int changedFlags;

   @Override
   public final Object invoke(Object p0, Object p1) {
      // Only the Composer is used; the Integer is checked for null and otherwise ignored.
      Composer composer = (Composer) p0;
      ((Integer) p1).getClass();

      com.selvenex.fenvofen.ui.components.FenvoFenScaffoldKt.FenvoFenScaffold(navController, items, currentDestination, playerOpen, (kotlin.jvm.functions.Function3) content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
      return Unit.INSTANCE;
   }

   public ListContentLambda(
      NavHostController navController,
      List items,
      NavDestination currentDestination,
      boolean playerOpen,
      ComposableLambda content,
      int changedFlags
   ) {
      this.navController = navController;
      this.items = items;
      this.currentDestination = currentDestination;
      this.playerOpen = playerOpen;
      this.content = content;
      this.changedFlags = changedFlags;
   }

}
