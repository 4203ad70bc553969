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

/**
 * Bundles the shared player state so the bottom controls can be rebuilt from one place; each
 * handler writes back through the mutable holders it is given.
 */
class PlayerOverlayContent(
    private val durationMs:      Long,
    private val sourceInfo:      StreamPack,
    private val player:          ExoPlayer,
    private val scope:           CoroutineScope,
    private val onRetry:         @Composable () -> Unit,
    private val selectedIndex:   MutableIntState,
    private val isPlaying:       MutableState<Boolean>,
    private val bufferedMs:      MutableLongState,
    private val positionMs:      MutableLongState,
    private val volume:          MutableFloatState,
    private val playbackSpeed:   MutableFloatState,
    private val isFullscreen:    MutableState<Boolean>,
    private val isMuted:         MutableState<Boolean>,
    private val isControlsLocked: MutableState<Boolean>,
    private val isSeeking:       MutableState<Boolean>,
    private val controlsVisible: MutableState<Boolean>,
    private val isLive:          MutableState<Boolean>,
    private val qualityLabel:    MutableState<Any?>,
    private val qualityOptions:  MutableState<Any?>,
    private val subtitleTrack:   MutableState<Any?>,
    private val lastTapTime:     MutableLongState,
    private val tapSeekSign:     MutableState<Any?>,
    private val errorMessage:    MutableState<Any?>
) {
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun AnimatedVisibilityScope.Content() {
        // Reading these values here subscribes this composable to them, so any change recomposes
        // the controls with fresh values.
        val selIdx        = selectedIndex.intValue
        val playing       = isPlaying.value
        val buffered      = bufferedMs.longValue
        val pos           = positionMs.longValue
        val vol           = volume.floatValue
        val speed         = playbackSpeed.floatValue
        val fullscreen    = isFullscreen.value
        val muted         = isMuted.value
        val locked        = isControlsLocked.value

        // Keyed on nothing, so the same callback instance lives for the whole composition and
        // keeps holding the positionMs it was built with.
        val onPositionUpdate = remember {
            PlayerUiCallback(positionMs, 1)
        }
        // Keyed on player and scope so a new player or scope rebuilds the handler instead of
        // leaving it driving the old one.
        val onPlayPause = remember(player, scope) {
            PlayerToggleHandler(player, scope, isSeeking, controlsVisible, isLive)
        }
        val onSkip = remember(player, scope) {
            PlayerSkipHandler(player, scope, qualityLabel, qualityOptions, isSeeking, controlsVisible, isLive)
        }
        val onControlAction = remember(player, scope) {
            PlayerControlAction(player, scope, isSeeking, controlsVisible, isLive, 1)
        }
        val onBufferAction = remember(player, scope) {
            PlayerBufferAction(player, bufferedMs, scope, qualityLabel, qualityOptions, isSeeking, controlsVisible, isLive)
        }
        val onSkipFullscreen = remember(player, scope) {
            PlayerSkipHandler(player, isFullscreen, playbackSpeed, scope, isSeeking, controlsVisible, isLive)
        }
        val onPeekSeek = remember(player, scope) {
            PlayerStateUpdater(player, playbackSpeed, isFullscreen, scope, isSeeking, controlsVisible, isLive, 1)
        }
        // Mute and lock share one handler type; the holder order is swapped and the final flag
        // differs, so the first holder is the one each instance acts on.
        val onMuteToggle = remember(scope, player) {
            PlayerActionHandler(isMuted, isControlsLocked, scope, isSeeking, controlsVisible, player, isLive, 0)
        }
        val onLockToggle = remember(scope, player) {
            PlayerActionHandler(isControlsLocked, isMuted, scope, isSeeking, controlsVisible, player, isLive, 1)
        }
        // Keyed on sourceInfo and player rather than scope, so a new source rebuilds the subtitle
        // handler with the current selection holders.
        val onSubtitle = remember(sourceInfo, player) {
            PlayerStateUpdater(sourceInfo, player, selectedIndex, subtitleTrack, lastTapTime, tapSeekSign, errorMessage)
        }
        val onQualityMenu = remember(player, scope) {
            PlayerStateUpdater(player, volume, isControlsLocked, scope, isSeeking, controlsVisible, isLive, 0)
        }

        // Argument order must match showBottomControls exactly, since many neighbouring parameters
        // share a type and a swap would still compile.
        // The first slot is the accent colour, which the compiled call passed as its packed long;
        // the handlers are the plain Function classes, so each is passed as the type it serves.
        showBottomControls(
            Color(durationMs.toULong()), sourceInfo, selIdx, playing, buffered, pos,
            vol, speed, fullscreen, muted, locked,
            onPositionUpdate as (Long) -> Unit, onPlayPause as (Long) -> Unit, onSkip as () -> Unit, onControlAction, onBufferAction as () -> Unit, onSkipFullscreen as () -> Unit, onPeekSeek as (Float) -> Unit,
            onMuteToggle as (Boolean) -> Unit, onLockToggle as (Boolean) -> Unit, onSubtitle as (Int) -> Unit, onQualityMenu as (Float) -> Unit, onRetry
        )
    }
}
