/*
 * Turns ExoPlayer callbacks into Compose state read by the player UI. On a player error it moves
 * to the next playlist entry, carrying over position and play intent. With no entry left, it asks
 * the optional stream resolver once and caches a usable URL as the current video's "360p" link
 * before publishing it. Otherwise it shows the error.
 */
package app.player.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.stream.StreamDataSourceFactory
import app.stream.StreamPack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class PlaybackListener(
    private val isPlaying: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val hideControlsJob: MutableState<Job?>,
    private val controlsVisible: MutableState<Boolean>,
    private val player: ExoPlayer,
    private val errorMessage: MutableState<String?>,
    private val onPlaybackEnded: (() -> Unit)?,
    private val isBuffering: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val durationMs: MutableLongState,
    private val playlist: StreamPack,
    private val streamResolver: (suspend () -> String?)?,
    private val currentIndex: MutableIntState,
    private val currentVideoId: MutableState<String>,
    private val positionMs: MutableLongState,
    private val wasPlayingAtError: MutableState<Boolean>,
    private val fallbackAttempted: MutableState<Boolean>,
    private val resolvedLinks: MutableState<Map<String, Map<String, String>>>,
    private val dataSourceFactory: StreamDataSourceFactory?,
    private val currentStreamUrl: MutableState<String?>,
    private val lastError: MutableState<String?>,
) : Player.Listener {
    /**
     * Pause, buffering, error or end all force the controls visible; only a return to playing
     * restarts the hide timer.
     */
    override fun onIsPlayingChanged(value: Boolean) {
        isPlaying.value = value
        if (value) {
            restartHideTimer(player, hideControlsJob, scope, controlsVisible, errorMessage)
        } else {
            controlsVisible.value = true
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // This is recomputed on every state, so leaving buffering for any other state clears the
        // flag.
        isBuffering.value = playbackState == Player.STATE_BUFFERING
        when (playbackState) {
            Player.STATE_READY -> {
                errorMessage.value = null
                isLoading.value = false
                val playerDuration = player.duration
                // An unknown (C.TIME_UNSET) or zero duration keeps the previous durationMs instead
                // of overwriting it.
                if (playerDuration != C.TIME_UNSET && playerDuration > 0) {
                    durationMs.longValue = playerDuration
                }
            }
            Player.STATE_ENDED -> {
                controlsVisible.value = true
                onPlaybackEnded?.invoke()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // Example: index 2 with 4 selections gives 3, which is in range; with 3 selections the
        // resolver fallback is tried instead.
        val nextIndex = currentIndex.intValue + 1
        if (nextIndex < playlist.videoSelections.size) {
            val (nextId, _) = playlist.videoSelections[nextIndex]
            currentVideoId.value = nextId
            // Position and play state are captured before the index changes so the next entry can
            // resume where this one failed. The error has already stopped the player, so the play
            // state is the one it was asked for.
            positionMs.longValue = player.currentPosition
            wasPlayingAtError.value = player.playWhenReady
            isLoading.value = true
            errorMessage.value = null
            // The index is written last, so anything reacting to the new index already sees the
            // carried-over position and play state.
            currentIndex.intValue = nextIndex
        } else if (streamResolver != null && !fallbackAttempted.value) {
            // The flag is set before launching, so another error during the resolve falls to the
            // final branch instead of resolving again; nothing here resets it.
            fallbackAttempted.value = true
            val resolver = streamResolver
            scope.launch {
                val newUrl = resolver.invoke()
                if (!newUrl.isNullOrBlank()) {
                    // The id is looked up after the resolve returns; an index outside the list
                    // skips caching, but the URL is still published.
                    val oldId = playlist.videoSelections.getOrNull(currentIndex.intValue)?.first
                    if (oldId != null) {
                        // A fresh map is assigned so the state holder registers a change; the id's
                        // earlier qualities are replaced by this single entry.
                        val cached = resolvedLinks.value.toMutableMap()
                        cached[oldId] = mapOf("360p" to newUrl)
                        resolvedLinks.value = cached
                        dataSourceFactory?.addLinks(oldId, mapOf("360p" to newUrl))
                    }
                    currentStreamUrl.value = newUrl
                    errorMessage.value = "Retrying with mirror…"
                    isLoading.value = true
                } else {
                    // A null or blank URL counts as failure; error.message is shown, or the error
                    // code name when the message is null.
                    errorMessage.value = error.message ?: "Playback failed (${error.errorCodeName})"
                    isLoading.value = false
                }
            }
        } else {
            errorMessage.value = error.message ?: "Playback failed (${error.errorCodeName})"
            isLoading.value = false
        }
    }
}
