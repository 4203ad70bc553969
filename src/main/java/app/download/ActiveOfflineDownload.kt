package app.download

/**
 * One row of the downloads list, keyed by youtubeVideoId when updated; percent and label carry
 * progress.
 */
data class ActiveOfflineDownload(
    val linkHash: String,
    val youtubeVideoId: String?,
    val title: String,
    val percent: Float,
    val label: String,
    val status: DownloadStatus,
    val error: String?,
) {
    /** The row's key in the manager: the video id, or the link hash when there is none. */
    val id: String get() = youtubeVideoId ?: linkHash
}
