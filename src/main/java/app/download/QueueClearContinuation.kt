package app.download

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** "Cancel all": empties the manager's queue. ActionCallback passes no continuation. */
class QueueClearContinuation(private val manager: DownloadManager, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Clears the queue only. Neither the scope nor the completion is used.
        manager.clearQueue()
    }
}
