package app.download

/** A download that failed or was cancelled, shown as an issue row; [encId] is its key in the manager. */
data class OfflineDownloadIssue(val encId: String, val download: ActiveOfflineDownload)
