/*
 * Finds an audio URL when the selected streams are neither muxed nor carry their own audio. It
 * loads the watch URL's formats on the IO dispatcher, keeps the kbps label with the highest number
 * and stores its URL; isResolved ends true on every path.
 */
package app.player.ui

import androidx.compose.runtime.MutableState
import app.stream.StreamSelector
import app.player.audio.AudioStreamResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BestBitrateSelector(
    streamLinks: Map<String, String>?,
    watchUrl: String?,
    audioResolver: AudioStreamResolver?,
    isResolved: MutableState<Boolean>,
    bestFormatUrl: MutableState<String?>
) {
    // Both are cleared first so observers see no result while the lookup runs.
    isResolved.value = false
    bestFormatUrl.value = null

    val streamPack = StreamSelector.selectStreams(streamLinks.orEmpty())
    if (streamPack.isMuxedPerSelection || streamPack.bestAudioUrl != null) {
        isResolved.value = true
        return
    }

    if (watchUrl.isNullOrBlank()) {
        isResolved.value = true
        return
    }

    if (audioResolver == null) {
        isResolved.value = true
        return
    }

    // Pick the "kbps" format whose label carries the highest number
    val bestAudio = withContext(Dispatchers.IO) {
        WatchUrlFormatsLoader(audioResolver, watchUrl)
    }.entries
        .filter { it.key.contains("kbps", ignoreCase = true) }
        .maxByOrNull { entry ->
            Regex("(\\d+)").findAll(entry.key).map { it.value.toIntOrNull() }.firstOrNull() ?: 0
        }

    // For example, '48kbps' and '128kbps' score 48 and 128, so the second URL is stored; if no key
    // has kbps, this stays null.
    bestFormatUrl.value = bestAudio?.value
    isResolved.value = true
}
