package stream

import app.demo.DemoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Records a play_end event for the current video, if any, then finishes the playback session on the IO dispatcher.
 */
internal class PlayEndTask(
    private val videoId: String?,
    private val repository: DemoRepository,
) {
    suspend fun run() {
        val current = videoId
        // A null or blank id skips the play_end event, but the session is still cleared below.
        if (!current.isNullOrBlank()) {
            repository.recordPlayEvent(current, "play_end")
        }
        // Clearing runs after the event is recorded, on the IO dispatcher, so the caller's thread
        // is not blocked.
        withContext(Dispatchers.IO) {
            repository.clearPlaybackSession()
        }
    }
}
