/*
 * Click handler that queues an offline download of the current decrypted video. It returns without
 * doing anything when the video has no effective id, already has a queued or downloading entry, or
 * has a local copy under its link hash. Otherwise it puts a new progress entry at the front of the
 * manager's download list, then launches EnqueueContinuation on the manager's scope.
 */
package stream

import androidx.compose.runtime.MutableState
import app.download.ActiveOfflineDownload
import app.download.DownloadManager
import app.download.DownloadStatus
import app.download.EnqueueContinuation
import com.selvenex.fenvofen.data.model.DecryptData
import com.selvenex.fenvofen.data.model.DecryptMeta
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class QueueDownloadAction(
    private val manager: DownloadManager,
    private val videoState: MutableState<DecryptData?>,
    private val metaState: MutableState<DecryptMeta?>
) : () -> Unit {
    override operator fun invoke() {
        // Both videoState and metaState must be non-null when this runs; a null value throws.
        val decrypted = videoState.value!!
        val youtubeVideoId = decrypted.effectiveYoutubeVideoId
        if (youtubeVideoId == null) {
            return
        }
        val playerPayload = metaState.value!!
        val linkHash = playerPayload.linkHash
        val title = videoState.value!!.effectiveTitle
        val streamUrl = videoState.value!!.effectiveVideoUrl

        // Duplicate guard matches on video id alone; entries for the same id in any status other
        // than QUEUED or DOWNLOADING do not block a new download.
        val hasActive = manager._downloads.value.any { existingDownload ->
            existingDownload.youtubeVideoId == youtubeVideoId && (existingDownload.status == DownloadStatus.QUEUED || existingDownload.status == DownloadStatus.DOWNLOADING)
        }
        if (hasActive) {
            return
        }
        if (manager.repository.hasLocalCopy(linkHash)) {
            return
        }
        // While the manager is draining, the entry starts as QUEUED with a waiting label,
        // otherwise as DOWNLOADING; progress always starts at 0.
        val initialState = ActiveOfflineDownload(
            linkHash,
            youtubeVideoId,
            title,
            0.0f,
            if (manager.draining) "Waiting in queue…" else "Starting…",
            if (manager.draining) DownloadStatus.QUEUED else DownloadStatus.DOWNLOADING,
            null
        )

        // New entries go to the front of the list
        manager._downloads.update { List ->
            listOf(initialState) + List
        }

        manager.scope.launch(
            block = EnqueueContinuation(
                manager,
                playerPayload,
                title,
                youtubeVideoId,
                streamUrl
            )
        )
    }
}
