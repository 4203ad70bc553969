package app.player.ui

/**
 * Links are keyed by quality label.
 */
internal data class PlaylistVideoPlaybackItem(
    val youtubeVideoId: String,
    val title: String,
    val streamLinks: Map<String, String>,
    val effectiveVideoUrl: String?,
    val isLocked: Boolean,
)
