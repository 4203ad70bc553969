/*
 * Frames the main screen with a Material Scaffold in the theme background. It draws the bottom tab
 * bar only while no player is open, and it passes the Scaffold's padding on to the content. Each
 * tab click goes through a ScaffoldStateCallback, which navigates the way NavRouteHandler does.
 * The bar highlights a tab when the current destination, or any graph that holds it, carries the
 * tab's route.
 */
package com.selvenex.fenvofen.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import app.theme.LocalFenvoFenColors
import app.ui.compose.BottomNavItem
import app.ui.compose.ScaffoldStateCallback

/** The main screen's frame: the content over the bottom tab bar, which hides while a player is open. */
@Composable
fun FenvoFenScaffold(
    navController: NavHostController,
    items: List<BottomNavItem>,
    currentDestination: NavDestination?,
    playerOpen: Boolean,
    content: @Composable (PaddingValues) -> Unit,
) {
    // content gets the Scaffold's inner padding, which accounts for the bar while it is shown.
    Scaffold(
        containerColor = LocalFenvoFenColors.current.background,
        bottomBar = {
            if (!playerOpen) {
                // Keyed on the controller, so recompositions reuse one callback. Because the
                // remember sits inside the if, hiding the bar drops the callback, and a new one is
                // made when the bar shows again.
                val onNavigate = remember(navController) { ScaffoldStateCallback(navController, 0) }
                FenvoFenBottomBar(items, currentDestination, onNavigate)
            }
        },
        content = content,
    )
}

/**
 * Draws one tab per item, in list order, on the secondary background, and calls onNavigate with
 * the item's route when a tab is clicked.
 */
@Composable
fun FenvoFenBottomBar(items: List<BottomNavItem>, currentDestination: NavDestination?, onNavigate: (String) -> Unit) {
    val colors = LocalFenvoFenColors.current
    NavigationBar(containerColor = colors.backgroundSecondary) {
        // If currentDestination is null, every item is unselected and drawn with its plain icon.
        items.forEach { item ->
            val selected = currentDestination?.hierarchy?.any { it.route == item.route } == true
            // A selected tab draws its selectedIcon in the background color over a primary-colored
            // indicator, with its label in primary. Unselected tabs use the secondary text color
            // for both icon and label.
            NavigationBarItem(
                selected = selected,
                onClick = { onNavigate(item.route) },
                icon = { Icon(if (selected) item.selectedIcon else item.icon, contentDescription = null) },
                label = { Text(item.label) },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = colors.background,
                    selectedTextColor = colors.primary,
                    indicatorColor = colors.primary,
                    unselectedIconColor = colors.textSecondary,
                    unselectedTextColor = colors.textSecondary,
                ),
            )
        }
    }
}
