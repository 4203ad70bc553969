/*
 * Runs offline downloads one at a time and publishes one row per video as a state flow for the UI.
 * enqueue adds the row and the queued item, then drainQueue takes items under the mutex and
 * startDownload runs each on the IO dispatcher, joining it before the next one starts. A per-video
 * cancel flag and job let cancelDownload stop work. Failed or cancelled items are kept in failed
 * so retryDownload can enqueue them again.
 */
package app.download

import app.demo.DemoRepository
import app.demo.offlineDownload
import app.player.ui.ActionCallback
import com.selvenex.fenvofen.data.model.DecryptMeta
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class DownloadManager(
    internal val repository: DemoRepository,
) {
    @JvmField
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val mutex = Mutex()
    private val queue = ArrayDeque<QueuedDownload>()
    /**
     * Guarded by mutex and true while a drainQueue loop runs, so downloads stay sequential.
     */
    internal var draining = false
    // Written on the main thread and by downloads finishing on the IO dispatcher.
    private val jobs = ConcurrentHashMap<String, Job>()
    private val cancelFlags = ConcurrentHashMap<String, AtomicBoolean>()
    // Downloads that failed or were cancelled, kept so that retryDownload can try them again.
    private val failed = ConcurrentHashMap<String, QueuedDownload>()

    @JvmField
    internal val _downloads = MutableStateFlow<List<ActiveOfflineDownload>>(emptyList())
    val downloads: StateFlow<List<ActiveOfflineDownload>> = _downloads

    fun enqueue(meta: DecryptMeta, title: String, youtubeVideoId: String, originalUrl: String?) {
        // The row appears at once, unless the Download button already added it.
        _downloads.update { list ->
            if (list.any { it.id == youtubeVideoId && it.status != DownloadStatus.ERROR && it.status != DownloadStatus.CANCELLED }) list
            else listOf(ActiveOfflineDownload(meta.linkHash, youtubeVideoId, title, 0f, "Waiting in queue…", DownloadStatus.QUEUED, null)) +
                list.filterNot { it.id == youtubeVideoId }
        }
        failed.remove(youtubeVideoId)
        scope.launch {
            mutex.withLock { queue.addLast(QueuedDownload(meta, title, youtubeVideoId, originalUrl)) }
            drainQueue()
        }
    }

    fun clearQueue() {
        scope.launch {
            mutex.withLock { queue.clear() }
        }
    }

    private suspend fun drainQueue() {
        mutex.withLock {
            // Another loop is already draining and will pick up the item just added.
            if (draining) return
            draining = true
        }
        try {
            while (true) {
                val next = mutex.withLock { queue.removeFirstOrNull() } ?: break
                val cancelled = cancelFlags[next.youtubeVideoId]?.get() == true
                if (cancelled) continue
                startDownload(next)
            }
        } finally {
            // Reset in finally so that an exception or cancellation in the loop cannot leave
            // draining stuck at true, which would block every later enqueue.
            mutex.withLock { draining = false }
        }
    }

    private suspend fun startDownload(meta: QueuedDownload) {
        val id = meta.youtubeVideoId
        val cancelled = AtomicBoolean(false)
        // Registered before the launch, so cancelDownload can find the flag before the job is
        // stored in jobs.
        cancelFlags[id] = cancelled

        updateDownload(id) { it.copy(status = DownloadStatus.RESOLVING_URL, error = null) }
        val job = scope.launch(Dispatchers.IO) {
            runDownload(meta, cancelled)
        }
        jobs[id] = job
        // Joining keeps drainQueue from taking the next item until this download ends.
        job.join()
    }

    private suspend fun runDownload(meta: QueuedDownload, cancelled: AtomicBoolean) {
        val id = meta.youtubeVideoId
        try {
            val result = repository.offlineDownload(
                meta = meta.meta,
                videoTitle = meta.title,
                linkId = id,
                preferredDownloadUrl = meta.originalUrl,
                onProgress = DownloadProgressCallback(this, id),
                isCancelled = { cancelled.get() },
            )
            result.onSuccess {
                // A finished download's row is removed instead of being given a final status.
                _downloads.update { list -> list.filterNot { it.youtubeVideoId == id } }
            }.onFailure { err ->
                if (cancelled.get() || err is CancellationException) {
                    failed[id] = meta
                    updateDownload(id) { it.copy(status = DownloadStatus.CANCELLED) }
                } else {
                    failed[id] = meta
                    updateDownload(id) {
                        it.copy(status = DownloadStatus.ERROR, error = err.message ?: "Download failed")
                    }
                }
            }
        } catch (c: CancellationException) {
            updateDownload(id) { it.copy(status = DownloadStatus.CANCELLED) }
        } catch (e: Exception) {
            updateDownload(id) { it.copy(status = DownloadStatus.ERROR, error = e.message ?: "Download failed") }
        } finally {
            // Cleared in every case, so a later run of the same id starts with a fresh flag and
            // job.
            jobs.remove(id)
            cancelFlags.remove(id)
        }
    }

    fun cancelDownload(youtubeVideoId: String) {
        // The flag is set first, so a repository polling isCancelled can stop; cancel then
        // interrupts the running job.
        cancelFlags[youtubeVideoId]?.set(true)
        jobs[youtubeVideoId]?.cancel()
        jobs.remove(youtubeVideoId)
        scope.launch {
            mutex.withLock {
                // A still-queued item is saved to failed before it is removed, so it can be
                // retried.
                queue.firstOrNull { it.youtubeVideoId == youtubeVideoId }?.let { failed[youtubeVideoId] = it }
                queue.removeAll { it.youtubeVideoId == youtubeVideoId }
            }
        }
        updateDownload(youtubeVideoId) { it.copy(status = DownloadStatus.CANCELLED) }
    }

    /** Tries a failed download again. */
    fun retryDownload(id: String) {
        val download = failed[id] ?: return
        enqueue(download.meta, download.title, download.youtubeVideoId, download.originalUrl)
    }

    /** Removes a finished, failed or cancelled row from the list. */
    fun dismissDownload(id: String) {
        // After this, retryDownload for the id returns without doing anything.
        failed.remove(id)
        _downloads.update { list -> list.filterNot { it.id == id } }
    }

    /** Cancels every download and empties the queue ("Cancel all"). */
    fun cancelAllDownloads() {
        ActionCallback(this, 4).invoke()
    }

    fun updateDownload(youtubeVideoId: String, transform: (ActiveOfflineDownload) -> ActiveOfflineDownload) {
        // Matches on youtubeVideoId, not id, so rows without a video id are never changed here.
        _downloads.update { list ->
            list.map { if (it.youtubeVideoId == youtubeVideoId) transform(it) else it }
        }
    }
}
