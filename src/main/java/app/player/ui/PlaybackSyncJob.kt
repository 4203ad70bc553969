/*
 * Installs tap, double-tap and long-press handling for the player, but only while no error is
 * shown. All three handlers are built from the same player, scope, message, hide-job, controls and
 * error holders, so they share state, and then detectTapGestures receives them and suspends while
 * it handles gestures.
 */
package app.player.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope

private suspend fun PointerInputScope.PlaybackSyncJob(
    errorState:      MutableState<String?>,
    player:          ExoPlayer,
    scope:           CoroutineScope,
    messageJob:      MutableState<Any?>,
    messageState:    MutableState<Any?>,
    hideJob:         MutableState<Any?>,
    controlsVisible: MutableState<Any?>,
    durationState:   MutableLongState
) {
    // Gestures are attached only while errorState is null; once an error is set this returns
    // before detectTapGestures and no taps are handled.
    val noError = errorState.value == null
    if (!noError) return

    val onDoubleTap = PlayerActionHandler(
        player, scope, messageJob, messageState, hideJob, controlsVisible, errorState
    )
    val onLongPress = PlayerSeekForward(
        player, durationState, scope, messageJob, messageState, hideJob, controlsVisible, errorState
    )
    val onTap = PlayerToggleHandler(
        player, controlsVisible, scope, hideJob, errorState
    )

    // The handler objects are cast to the lambda types that detectTapGestures expects, so each
    // must implement the matching (Offset) -> Unit function or the cast fails at runtime.
    detectTapGestures(
        onDoubleTap = onDoubleTap as (Offset) -> Unit,
        onLongPress = onLongPress as (Offset) -> Unit,
        onTap = onTap as (Offset) -> Unit
    )
}
