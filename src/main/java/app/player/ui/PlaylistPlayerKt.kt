/*
 * Plays a list of videos one at a time through showVideoPlayer and overlays playlist controls on
 * top. One selected index drives which item plays, the counters, the arrows and the highlighted
 * menu row. Refreshed stream links are stored per video id and take precedence over the item's own
 * links. Taps on the count chip open a side menu, and the menu closes either when an item is
 * picked or when the dimmed backdrop is tapped.
 */
package app.player.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.controls.OverlayIconButton
import kotlinx.coroutines.launch
import androidx.compose.runtime.rememberCoroutineScope
import app.player.audio.AudioStreamResolver

@Composable
fun PlaylistPlayer(
    playlistTitle: String,
    list: ArrayList<PlaylistVideoPlaybackItem>,
    watermarkPrimary: String,
    watermarkSecondary: String,
    colors: VideoPlayerColors,
    audioResolver: AudioStreamResolver?,
    onRefreshStreamsForVideo: suspend (String) -> Map<String, String>,
    onBack: () -> Unit,
) {
    // Starts at 0; the arrows, menu rows and next-video callback are the only places that change
    // it, and each stays within 0..lastIndex.
    var selectedIndex by remember { mutableIntStateOf(0) }
    var isMenuOpen by remember { mutableStateOf(false) }
    // Maps a video id to the links fetched for it by a refresh.
    var streamOverrides by remember { mutableStateOf(emptyMap<String, Map<String, String>>()) }
    val scope = rememberCoroutineScope()
    // When no resolver is passed, one is created and kept across recompositions.
    val resolver = audioResolver ?: remember { AudioStreamResolver() }

    // With an empty list, getOrNull(0) is null and nothing at all is drawn, not even the overlays.
    val current = list.getOrNull(selectedIndex) ?: return
    val streams = streamOverrides[current.youtubeVideoId] ?: current.streamLinks
    // For index 2 in a five-item list titled "Intro", this yields "[3/5] Intro".
    val title = "[" + (selectedIndex + 1) + "/" + list.size + "] " + current.title

    Box(modifier = Modifier.fillMaxSize()) {
        // Recreate the player whenever the selected video changes
        key(current.youtubeVideoId, selectedIndex) {
            // The key includes the index, so the same video appearing twice in the list still gets
            // a fresh player when moving between its copies.
            showVideoPlayer(
                streams,
                title,
                current.youtubeVideoId,
                current.isLocked,
                watermarkPrimary,
                watermarkSecondary,
                colors,
                resolver,
                { scope.launch {
                    // Uses the item captured when the refresh began, so the result is stored under
                    // that video's id even if the selection changes in the meantime.
                    val refreshed = onRefreshStreamsForVideo(current.youtubeVideoId)
                    // Building a new map changes the state value and triggers recomposition; an
                    // earlier entry for the same id is replaced.
                    streamOverrides = streamOverrides + (current.youtubeVideoId to refreshed)
                } },
                onBack,
                { if (selectedIndex < list.lastIndex) selectedIndex++ },
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .align(Alignment.TopCenter),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = Color.Black.copy(alpha = 0.55f),
            ) {
                Text(
                    text = playlistTitle,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                )
            }
            // The whole chip is the tap target that opens the menu, and it shows the item count.
            Surface(
                modifier = Modifier.clickable { isMenuOpen = true },
                shape = RoundedCornerShape(12.dp),
                color = Color.Black.copy(alpha = 0.55f),
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.List,
                        contentDescription = null,
                        tint = Color.White,
                    )
                    Text(text = list.size.toString(), color = Color.White)
                }
            }
        }

        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 96.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Disabled on the first item; onClick also checks the bound.
            OverlayIconButton(
                onClick = { if (selectedIndex > 0) selectedIndex-- },
                enabled = selectedIndex > 0,
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                    contentDescription = null,
                    tint = Color.White,
                )
            }
            // Shown 1-based, e.g. "3 / 5" for index 2.
            Text(
                text = "${selectedIndex + 1} / ${list.size}",
                color = Color.White.copy(alpha = 0.85f),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
            // Disabled on the last item; onClick also checks the bound.
            OverlayIconButton(
                onClick = { if (selectedIndex < list.lastIndex) selectedIndex++ },
                enabled = selectedIndex < list.lastIndex,
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    tint = Color.White,
                )
            }
        }

        if (isMenuOpen) {
            // Dimmed backdrop; tapping it closes the playlist menu
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.35f))
                    .clickable { isMenuOpen = false }
            )
            // Takes 88% of the width and is pinned to the right edge.
            Surface(
                modifier = Modifier
                    .fillMaxWidth(0.88f)
                    .align(Alignment.CenterEnd)
                    .padding(end = 8.dp),
                shape = RoundedCornerShape(16.dp),
                color = Color(0xEE101018),
            ) {
                // Scrolls, so a list longer than the screen can still be reached.
                Column(modifier = Modifier.padding(vertical = 8.dp).verticalScroll(rememberScrollState())) {
                    Text(
                        text = playlistTitle,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                    )
                    // The current item is drawn at full white and the others at 70% opacity.
                    list.forEachIndexed { index, item ->
                        Text(
                            text = "${index + 1}. ${item.title}",
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // Choosing the item already playing leaves the key unchanged,
                                    // so the player is not recreated.
                                    selectedIndex = index
                                    isMenuOpen = false
                                }
                                .padding(horizontal = 16.dp, vertical = 10.dp),
                            color = if (index == selectedIndex) Color.White else Color.White.copy(alpha = 0.7f),
                        )
                    }
                }
            }
        }
    }
}
