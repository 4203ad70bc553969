package app.download

import com.selvenex.fenvofen.data.model.DecryptMeta
import kotlinx.coroutines.CoroutineScope

/** The Download button's queued job: hands the video to the manager's queue. */
class EnqueueContinuation(
    private val manager: DownloadManager,
    private val meta: DecryptMeta,
    private val title: String,
    private val videoId: String,
    private val streamUrl: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The stream URL may be null, and it is handed to the manager as it is.
        manager.enqueue(meta, title, videoId, streamUrl)
    }
}
