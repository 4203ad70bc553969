package app.stream

/** What a decrypted video offers to play before its streams are resolved again. */
data class PlayableStream(
    val streamLinks: Map<String, String>,
    val isExpired: Boolean,
    val youtubeVideoId: String?,
    val videoUrl: String?,
    val originalUrl: String?,
    val originalUrlSnake: String?,
    val youtubeUrl: String?,
) {
    /** The first address given for the video; a bare YouTube id gives its watch page. */
    fun getPlayableUrl(): String? =
        listOf(videoUrl, originalUrl, originalUrlSnake, youtubeUrl).firstOrNull { !it.isNullOrBlank() }
            ?: youtubeVideoId?.takeIf { it.isNotBlank() }?.let { "https://www.youtube.com/watch?v=$it" }
}
