/*
 * Bottom navigation entry: route, label, and normal and selected icons.
 */
package app.ui.compose

import androidx.compose.ui.graphics.vector.ImageVector

data class BottomNavItem(
    val route: String,
    val label: String,
    val icon: ImageVector,
    val selectedIcon: ImageVector
)
