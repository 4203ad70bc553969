/*
 * After 2.8 s, hides the controls only if the player is still playing and no error message is set.
 */
package app.player.ui

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

internal class PlaybackStallChecker(
    private val player: ExoPlayer,
    private val errorMessage: MutableState<String?>,
    private val controlsVisible: MutableState<Boolean>,
) {
    suspend fun run() {
        delay(2800)
        if (player.isPlaying && errorMessage.value == null) {
            controlsVisible.value = false
        }
    }
}
