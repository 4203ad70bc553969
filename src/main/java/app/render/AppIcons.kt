package app.render

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DownloadForOffline
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.Slideshow
import androidx.compose.ui.graphics.vector.ImageVector

/** The bottom bar's tab icons. */
object AppIcons {
    val play: ImageVector get() = Icons.Filled.PlayCircle
    val offline: ImageVector get() = Icons.Filled.DownloadForOffline
    val demo: ImageVector get() = Icons.Filled.Slideshow
}
