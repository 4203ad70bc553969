package app.player.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer
import app.stream.StreamDataSourceFactory
import app.stream.StreamPack

private suspend fun PlaybackErrorHandler(
    player:              ExoPlayer,
    fetchInfo:           suspend () -> Result<Map<String, String>>,
    resultState:         MutableState<Map<String, String>?>,
    errorText:           MutableState<String?>,
    sourceInfo:          StreamPack,
    info:                StreamDataSourceFactory,
    retryCount:          MutableIntState,
    isBuffering:         MutableState<Boolean>,
    isSeeking:           MutableState<Boolean>,
    isReady:             MutableState<Boolean>,
    error:               PlaybackException
) {
    // Position and play state are captured before the suspending fetch so the reload resumes where
    // playback failed, not where the player drifted during the wait. The error has already stopped
    // the player, so the play state is the one it was asked for.
    val currentPos = player.currentPosition
    val wasPlaying = player.playWhenReady
    val result     = fetchInfo()

    result.onSuccess { loaded ->
        resultState.value = loaded
        errorText.value   = null
        // Preparation gets the captured position and play state, so playback resumes at the same
        // point and autoplays only if it was playing before.
        prepareMediaSource(
            pack                                     = sourceInfo,
            factory                                  = info,
            player                                   = player,
            index                                    = retryCount,
            audioUrlState                            = mutableStateOf(null),
            audioLookupDone                          = isSeeking,
            errorState                               = errorText,
            loadingState                             = isBuffering,
            startPosition                            = currentPos,
            playWhenReady                            = wasPlaying
        )
    }
    // If the fetch fails, the original playback error is shown rather than the fetch error. When
    // it carries no message, its code name is used instead.
    result.onFailure {
        errorText.value   = error.message
            ?: "Playback failed (${error.errorCodeName})"
        // Clearing readiness makes the UI treat the player as not playable until a retry succeeds.
        isReady.value = false
    }
}
