package app.player.audio

import androidx.compose.runtime.mutableStateOf
import app.player.ui.BestBitrateSelector

/** Finds the audio to play with a video-only stream: the best "kbps" format of the video's watch page. */
class AudioStreamResolver {
    suspend fun resolveAudioUrl(videoId: String, links: Map<String, String>): String? {
        val resolved = mutableStateOf(false)
        val best = mutableStateOf<String?>(null)
        BestBitrateSelector(links, "https://www.youtube.com/watch?v=$videoId", this, resolved, best)
        // Null when the selector set no audio link.
        return best.value
    }
}
