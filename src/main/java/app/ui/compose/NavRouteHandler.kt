package app.ui.compose

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

/**
 * How the app moves between its tabs: back to the start tab with the others' state saved, one copy
 * of each tab, its state restored. [kind] names the caller; every kind moves the same way.
 */
class NavRouteHandler(private val navController: NavController, private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) = with(options) {
        // Popping to the start tab with saveState keeps the back stack one tab deep and remembers
        // the others' state.
        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
        // Re-selecting the current tab does not push a second copy.
        launchSingleTop = true
        restoreState = true
    }
}
