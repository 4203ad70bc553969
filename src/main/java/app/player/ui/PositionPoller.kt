/*
 * Copies the player's position and duration into Compose state every 250 ms until the scope is
 * cancelled; a duration that is unset or zero leaves the last value in place.
 */
package app.player.ui

import androidx.compose.runtime.MutableLongState
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class PositionPoller(
    private val player: ExoPlayer,
    private val positionMs: MutableLongState,
    private val durationMs: MutableLongState,
) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(250)
            positionMs.longValue = player.currentPosition
            val playerDur = player.duration
            if (playerDur != C.TIME_UNSET && playerDur > 0) durationMs.longValue = playerDur
        }
    }
}
