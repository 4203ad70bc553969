package app.player.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope

private suspend fun PointerInputScope.PlaybackSyncJob(
    watchUrlState:      MutableState<String?>,
    player:             ExoPlayer,
    mainScope:          CoroutineScope,
    bitrateState:       MutableState<Any?>,
    subtitleState:      MutableState<Any?>,
    qualityState:       MutableState<Any?>,
    errorState:         MutableState<Any?>,
    positionState:      MutableLongState
) {
    // Gestures are attached only while watchUrlState is null; once a URL is set this returns
    // before detectTapGestures and no taps are handled.
    val wasLive = watchUrlState.value == null
    if (!wasLive) return

    val onPlaybackEnded = PlayerActionHandler(
        player, mainScope, bitrateState, subtitleState, qualityState, errorState, watchUrlState
    )
    val onPlaybackError = PlayerSeekForward(
        player, positionState, mainScope, bitrateState, subtitleState, qualityState, errorState, watchUrlState
    )
    val onVideoSizeChanged = PlayerToggleHandler(
        player, errorState, mainScope, qualityState, watchUrlState
    )

    // Suspends for as long as the pointer input is active, so nothing placed after this call would
    // run until the gesture detector is cancelled.
    detectTapGestures(
        onDoubleTap = onPlaybackEnded as (Offset) -> Unit,
        onLongPress = onPlaybackError as (Offset) -> Unit,
        onTap = onVideoSizeChanged as (Offset) -> Unit
    )
}
