/*
 * Draws a two-line header: a small bold "PLAYLIST" label in the palette's primaryLight colour
 * above the subtitle in white, both left-aligned in a padded column.
 */
package app.player.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text

@Composable
internal fun PlaylistHeader(palette: VideoPlayerColors, subtitle: String) {
    // This uses the same 12 dp by 8 dp padding as VideoCountRow.
    Column(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            "PLAYLIST",
            color = palette.primaryLight,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
        )
        // The subtitle is clipped to one line with an ellipsis, so a long subtitle never makes the
        // header taller.
        Text(
            subtitle,
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
