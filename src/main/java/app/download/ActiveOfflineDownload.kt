package app.download

/**
 * One row of the downloads list, keyed by youtubeVideoId when updated; percent and label carry
 * progress.
 */
data class ActiveOfflineDownload(
    val linkHash: String,
    val youtubeVideoId: String?,
    val title: String?,
    val percent: Float,
    val label: String,
    val status: DownloadStatus,
    val error: String?,
)
