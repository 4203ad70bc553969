/*
 * Downloads a video for offline use and stores it encrypted. offlineDownload checks the link's
 * offline permission and resolves a playback URL from the caller's linkId. It then downloads to a
 * new file under the cache directory on the IO dispatcher. offlineDownloadEncryptAndAck encrypts
 * the file into the offline store and then acknowledges the download to the server. The caller's
 * isCancelled is polled between stages, and progress is reported at 88, 96 and 100 after the
 * download. Errors are returned as Result.failure rather than thrown.
 */
package app.demo

import com.selvenex.fenvofen.data.model.DecryptMeta
import com.selvenex.fenvofen.data.model.OfflineAckRequest
import app.download.OfflineItem
import app.stream.MediaUrlUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.CancellationException

suspend fun DemoRepository.offlineDownload(
    meta: DecryptMeta,
    isCancelled: () -> Boolean,
    preferredDownloadUrl: String? = null,
    linkId: String = "",
    onProgress: ((Float, String) -> Unit)? = null,
    videoTitle: String = "Video"
): Result<Unit> {
    return try {
        // Both conditions are needed: allowOffline must be true and linkHash non-blank.
        if (!meta.allowOffline || meta.linkHash.isBlank()) {
            return Result.failure(Exception("Offline download is not allowed for this link"))
        }
        if (isCancelled()) return Result.failure(CancellationException("Cancelled"))

        // The source type and ID come from the linkId parameter, not from meta.linkId.
        val (sourceType, videoId) = MediaUrlUtils.parseMediaId(linkId)
        val downloadUrl = MediaUrlUtils.resolvePlaybackUrl(sourceType, videoId, preferredDownloadUrl)

        val downloadDir = File(streamResolver.context.cacheDir, "offline-dl").apply { mkdirs() }
        // The millisecond timestamp keeps file names apart unless two downloads start in the same
        // millisecond.
        val outFile = File(downloadDir, "dl-${System.currentTimeMillis()}.mp4")

        val videoFile = withContext(Dispatchers.IO) {
            VideoDownloader.download(
                downloadUrl,
                outFile,
                onProgress,
                isCancelled
            )
        }

        if (videoFile == null) return Result.failure(Exception("Failed to download video"))
        // A cancel that arrives after the download finishes removes the file before anything is
        // encrypted.
        if (isCancelled()) {
            outFile.delete()
            return Result.failure(CancellationException("Cancelled"))
        }

        // Encrypt and store the downloaded video
        onProgress?.invoke(88f, "Encrypting…")

        // The download file is handed over here, and the link's hash, not the file name, becomes
        // the key in the offline store.
        offlineDownloadEncryptAndAck(meta, isCancelled, onProgress, videoFile, downloadUrl, linkId, videoTitle)
    } catch (e: Exception) {
        Result.failure(e)
    }
}

private suspend fun DemoRepository.offlineDownloadEncryptAndAck(
    meta: DecryptMeta,
    isCancelled: () -> Boolean,
    onProgress: ((Float, String) -> Unit)?,
    videoFile: File,
    downloadUrl: String,
    linkId: String,
    videoTitle: String
): Result<Unit> {
    try {
        val deviceInfo = streamResolver.getDeviceInfo()
        offlineStore.encryptAndStore(
            videoFile.absolutePath,
            OfflineItem(
                meta.linkHash,
                meta.linkId,
                videoTitle,
                linkId,
                downloadUrl
            ),
            fingerprintManager.getDeviceFingerprint()
        )
        if (isCancelled()) {
            // A cancel during encryption removes the stored item by its linkHash.
            offlineStore.deleteOffline(meta.linkHash, fingerprintManager.getDeviceFingerprint())
            return Result.failure(CancellationException("Cancelled"))
        }

        onProgress?.invoke(96f, "Syncing with server…")
        // The ack is sent only after storing succeeds. If the ack throws, failure is returned even
        // though the item stays stored.
        apiService.offlineAck(
            OfflineAckRequest(
                linkHash = meta.linkHash,
                linkId = meta.linkId,
                deviceInfo = deviceInfo
            ),
            fingerprintManager.getDeviceFingerprint()
        )

        onProgress?.invoke(100f, "Complete")
        return Result.success(Unit)
    } catch (e: Exception) {
        return Result.failure(e)
    }
}
