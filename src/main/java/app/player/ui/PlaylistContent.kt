/*
 * Renders a playlist picker: a fixed heading and caption above a vertically scrolling list of
 * entries numbered from 1. The highlighted entry is the one whose index equals selectedIndex. Both
 * state holders belong to the caller. A tap writes the tapped index into pendingSelection and
 * selectedIndex, and reading selectedIndex during composition redraws the highlight.
 */
package app.player.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun PlaylistContent(
    caption: String,
    items: List<PlaylistVideoPlaybackItem>,
    palette: VideoPlayerColors,
    selectedIndex: MutableIntState,
    pendingSelection: MutableState<Int?>
) {
    // Only the inner column scrolls, so the heading and caption stay in view however long the list
    // grows.
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Playlist videos",
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = caption,
            color = Color.White.copy(alpha = 0.65f),
            fontSize = 12.sp
        )
        Column(
            modifier = Modifier
                .padding(top = 8.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            items.forEachIndexed { index, item ->
                val isSelected = index == selectedIndex.intValue
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // After a tap both holders carry the same index. The caller can read
                            // pendingSelection to act on a choice the user made, while
                            // selectedIndex drives the highlight.
                            pendingSelection.value = index
                            selectedIndex.intValue = index
                        },
                    shape = RoundedCornerShape(10.dp),
                    color = if (isSelected) {
                        // The selected entry gets a 22% tint of the palette's primary colour, and
                        // the others get a faint 5% white.
                        palette.primary.copy(alpha = 0.22f)
                    } else {
                        Color.White.copy(alpha = 0.05f)
                    },
                    content = {
                        Text(
                            text = "${index + 1}. ${item.title}",
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp),
                            color = if (isSelected) palette.primaryLight else Color.White.copy(alpha = 0.88f),
                            fontSize = 13.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                )
            }
        }
    }
}
