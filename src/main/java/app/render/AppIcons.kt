/*
 * Gives the Material filled icons the app uses short names, so screens refer to play, offline,
 * demo, download and saved.
 */
package app.render

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.DownloadForOffline
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.Slideshow
import androidx.compose.ui.graphics.vector.ImageVector

/** The app's icons: the bottom bar's tabs, download and saved. */
object AppIcons {
    /**
     * Each is a getter over Icons.Filled, so nothing is held here and an icon is looked up only
     * when read.
     */
    val play: ImageVector get() = Icons.Filled.PlayCircle
    val offline: ImageVector get() = Icons.Filled.DownloadForOffline
    val demo: ImageVector get() = Icons.Filled.Slideshow
    val download: ImageVector get() = Icons.Filled.Download
    val saved: ImageVector get() = Icons.Filled.CheckCircle
}
