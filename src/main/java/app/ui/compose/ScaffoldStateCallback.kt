package app.ui.compose

import androidx.navigation.NavHostController

/** The bottom bar's tab click: goes to the route the way NavRouteHandler moves between tabs. */
class ScaffoldStateCallback(private val navController: NavHostController, private val kind: Int) : (String) -> Unit {
    /**
     * kind is only passed along; it does not change how navigation happens.
     */
    override fun invoke(route: String) {
        navController.navigate(route, NavRouteHandler(navController, kind))
    }
}
