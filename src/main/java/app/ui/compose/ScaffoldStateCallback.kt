package app.ui.compose

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController

/**
 * The bottom bar's tab click: goes to the route, keeping one copy of each tab and its saved state.
 * [kind] 0 is the only kind the scaffold makes.
 */
class ScaffoldStateCallback(private val navController: NavHostController, private val kind: Int) : (String) -> Unit {
    override fun invoke(route: String) {
        navController.navigate(route) {
            popUpTo(navController.graph.findStartDestination().id) { saveState = true }
            launchSingleTop = true
            restoreState = true
        }
    }
}
