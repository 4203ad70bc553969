/*
 * Reports to onResult whether playback should show: true when source is "player" or "playlist", or
 * isPlaylist holds true.
 */
package stream

import androidx.compose.runtime.MutableState

internal class PlaybackVisibilityEffect(
    private val onResult: (Boolean) -> Unit,
    private val source: MutableState<Any?>,
    private val isPlaylist: MutableState<Any?>
) {
    operator fun invoke() {
        onResult(source.value == "player" || source.value == "playlist" || isPlaylist.value as Boolean)
    }
}
