package app.download

/** Writes a download's progress (0–100) and its label into the manager's row for [id]. */
class DownloadProgressCallback(private val manager: DownloadManager, private val id: String) : (Float, String) -> Unit {
    override fun invoke(percent: Float, label: String) {
        // Every report sets DOWNLOADING, including the later "Encrypting…" step.
        manager.updateDownload(id) { it.copy(percent = percent, label = label, status = DownloadStatus.DOWNLOADING) }
    }
}
