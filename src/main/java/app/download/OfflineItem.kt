package app.download

/** One video saved for offline viewing: [key] is its video id, the file is stored under [linkHash]. */
data class OfflineItem(
    val linkHash: String,
    val linkId: Int?,
    val title: String,
    val key: String,
    val downloadUrl: String,
    val size: Long = 0,
    val date: String = "",
    val fingerprint: String = "",
)
