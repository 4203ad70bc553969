package app.player.ui

import com.selvenex.fenvofen.data.model.DecryptData

/**
 * Links are keyed by quality label.
 */
data class PlaylistVideoPlaybackItem(
    val youtubeVideoId: String,
    val title: String,
    val streamLinks: Map<String, String>,
    val effectiveVideoUrl: String?,
    val isLocked: Boolean,
)

/** The playlist player's items for a decrypted playlist's videos; a video without an id is left out. */
fun List<DecryptData>.toPlaylistItems(): ArrayList<PlaylistVideoPlaybackItem> =
    mapNotNullTo(ArrayList()) { video ->
        video.effectiveYoutubeVideoId?.let {
            PlaylistVideoPlaybackItem(it, video.effectiveTitle, video.effectiveStreamLinks, video.effectiveVideoUrl, video.isLocked)
        }
    }
