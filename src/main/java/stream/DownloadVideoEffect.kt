/*
 * Refreshes stream URLs for the video held in videoState by its effective video id, returning the
 * repository's Result or a failure when that id is null.
 */
package stream

import androidx.compose.runtime.MutableState
import app.demo.DemoRepository
import com.selvenex.fenvofen.data.model.DecryptData

internal class DownloadVideoEffect(
    private val repository: DemoRepository,
    private val videoState: MutableState<Any?>
) {
    suspend operator fun invoke(): Result<Any?> {
        // A null state value throws here instead of producing a failure Result.
        val decrypted = (videoState.value as DecryptData?)!!
        val videoId = decrypted.effectiveYoutubeVideoId
        if (videoId == null) {
            return Result.failure(Exception("No video ID"))
        }
        return repository.refreshStreamUrls(videoId, null)
    }
}
