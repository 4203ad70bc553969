/*
 * Looks up an offline video by key with the device fingerprint and records a play_start event. It
 * returns the title, with the link hash as video ID, and the file's URI. A missing item or any
 * exception yields failure.
 */
package app.demo

import com.selvenex.fenvofen.data.model.DecryptData

suspend fun DemoRepository.offlinePlayback(videoKey: String): Result<DecryptData> {
    return try {
        val meta = offlineStore.getOfflineItem(videoKey, fingerprintManager.getDeviceFingerprint())
            ?: return Result.failure(Exception("Offline video not found"))

        val contentUri = offlineStore.getOfflineFile(videoKey, fingerprintManager.getDeviceFingerprint())

        recordPlayEvent(videoKey, "play_start")

        Result.success(
            DecryptData(
                title = meta.title,
                videoId = meta.linkHash,
                localFileUri = contentUri.toURI().toString()
            )
        )
    } catch (e: Exception) {
        Result.failure(e)
    }
}
