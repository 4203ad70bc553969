/*
 * Builds the bottom control bar for the player overlay from one set of shared state holders.
 * Content reads each holder's current value during composition, so a change to any of them
 * recomposes the bar. It also builds every callback with remember and passes in the holders
 * themselves rather than their values. The values and callbacks then go to showBottomControls in
 * its fixed parameter order, with the remembered handlers cast to the function types it takes.
 */
package app.player.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.media3.exoplayer.ExoPlayer
import app.player.actions.PlayerBufferAction
import app.stream.StreamPack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The holders come from the caller and are only read or passed on here; the same instances go to
 * the callbacks, so the bar and the handlers see one state.
 */
class PlayerOverlayContent(
    private val accentColor:          Long,
    private val pack:                 StreamPack,
    private val player:               ExoPlayer,
    private val scope:                CoroutineScope,
    private val extraControls:        @Composable () -> Unit,
    private val selectedIndex:        MutableIntState,
    private val isPlaying:            MutableState<Boolean>,
    private val durationMs:           MutableLongState,
    private val positionMs:           MutableLongState,
    private val speedState:           MutableFloatState,
    private val volumeState:          MutableFloatState,
    private val isMuted:              MutableState<Boolean>,
    private val qualityMenuOpen:      MutableState<Boolean>,
    private val speedMenuOpen:        MutableState<Boolean>,
    private val hideControlsJob:      MutableState<Job?>,
    private val controlsVisible:      MutableState<Boolean>,
    private val errorMessage:         MutableState<String?>,
    private val osdJob:               MutableState<Any?>,
    private val osdMessage:           MutableState<Any?>,
    private val selectedQualityLabel: MutableState<Any?>,
    private val resumePositionMs:     MutableLongState,
    private val resumePlayWhenReady:  MutableState<Any?>,
    private val isSwitchingQuality:   MutableState<Any?>
) {
    /**
     * The suppression covers the unchecked casts of the handler objects to function types in the
     * showBottomControls call.
     */
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun AnimatedVisibilityScope.Content() {
        // Reading each value here, in composition rather than inside a callback, is what
        // subscribes this composable to the holder; the bar is drawn from these plain values.
        val selIdx      = selectedIndex.intValue
        val playing     = isPlaying.value
        val duration    = durationMs.longValue
        val pos         = positionMs.longValue
        val speed       = speedState.floatValue
        val volume      = volumeState.floatValue
        val muted       = isMuted.value
        val qualityOpen = qualityMenuOpen.value
        val speedOpen   = speedMenuOpen.value

        // With no keys, this callback is created once and kept for the life of the composition,
        // even if player or scope change.
        val onSeek = remember {
            PlayerUiCallback(positionMs, 1)
        }
        // Keyed on player and scope: a new player or scope rebuilds the handler, while the same
        // holder instances are passed in each time.
        val onSeekFinished = remember(player, scope) {
            PlayerToggleHandler(player, scope, hideControlsJob, controlsVisible, errorMessage)
        }
        val onSeekBack = remember(player, scope) {
            PlayerSkipHandler(player, scope, osdJob, osdMessage, hideControlsJob, controlsVisible, errorMessage)
        }
        // onPlayPause is the one handler passed to showBottomControls without a cast.
        val onPlayPause = remember(player, scope) {
            PlayerControlAction(player, scope, hideControlsJob, controlsVisible, errorMessage, 1)
        }
        // Unlike onSeekBack, this handler also gets durationMs.
        val onSeekForward = remember(player, scope) {
            PlayerBufferAction(player, durationMs, scope, osdJob, osdMessage, hideControlsJob, controlsVisible, errorMessage)
        }
        // Mute and volume both take the isMuted and volumeState holders, so the two handlers work
        // on one shared pair.
        val onToggleMute = remember(player, scope) {
            PlayerSkipHandler(player, isMuted, volumeState, scope, hideControlsJob, controlsVisible, errorMessage)
        }
        val onVolumeChange = remember(player, scope) {
            PlayerStateUpdater(player, volumeState, isMuted, scope, hideControlsJob, controlsVisible, errorMessage, 1)
        }
        // The two menus share one handler type; the holder order is swapped and the final flag
        // differs, so the first holder is the one each instance acts on.
        val onQualityMenuChange = remember(scope, player) {
            PlayerActionHandler(qualityMenuOpen, speedMenuOpen, scope, hideControlsJob, controlsVisible, player, errorMessage, 0)
        }
        val onSpeedMenuChange = remember(scope, player) {
            PlayerActionHandler(speedMenuOpen, qualityMenuOpen, scope, hideControlsJob, controlsVisible, player, errorMessage, 1)
        }
        // Keyed on pack and player rather than scope, so a new source rebuilds the quality
        // handler with the current selection holders.
        val onQualitySelected = remember(pack, player) {
            PlayerStateUpdater(pack, player, selectedIndex, selectedQualityLabel, resumePositionMs, resumePlayWhenReady, isSwitchingQuality)
        }
        // Speed selection also gets speedMenuOpen, the holder passed first to onSpeedMenuChange.
        val onSpeedSelected = remember(player, scope) {
            PlayerStateUpdater(player, speedState, speedMenuOpen, scope, hideControlsJob, controlsVisible, errorMessage, 0)
        }

        // Argument order must match showBottomControls exactly, since many neighbouring parameters
        // share a type and a swap would still compile.
        // The first slot is the accent colour, held here as its packed long;
        // the handlers are the plain Function classes, so each is passed as the type it serves.
        showBottomControls(
            Color(accentColor.toULong()), pack, selIdx, playing, duration, pos,
            speed, volume, muted, qualityOpen, speedOpen,
            onSeek as (Long) -> Unit, onSeekFinished as (Long) -> Unit, onSeekBack as () -> Unit, onPlayPause, onSeekForward as () -> Unit, onToggleMute as () -> Unit, onVolumeChange as (Float) -> Unit,
            onQualityMenuChange as (Boolean) -> Unit, onSpeedMenuChange as (Boolean) -> Unit, onQualitySelected as (Int) -> Unit, onSpeedSelected as (Float) -> Unit, extraControls
        )
    }
}
