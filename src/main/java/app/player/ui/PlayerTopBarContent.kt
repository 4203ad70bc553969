package app.player.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** The expand button's icon (kind 1): "Collapse" while open, "Expand" while closed. */
internal class PlayerTopBarContent(private val expanded: MutableState<Boolean>, private val id: Int) : Function2<Composer, Int, Unit> {
    /**
     * expanded.value is read inside the content, so the icon and its label recompose when the flag
     * flips.
     */
    private val content: @Composable () -> Unit = {
        Icon(
            if (expanded.value) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
            contentDescription = if (expanded.value) "Collapse" else "Expand",
        )
    }

    // A composable lambda is compiled to a (Composer, Int) function, so this runs the content directly.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

/**
 * The expand button's click (kind 0): flips the open flag, then tells the caller. Kind 1 is
 * PlayerOverlayContent's play/pause, which restarts the hide timer as showVideoPlayer's does.
 */
internal class PlayerControlAction(private val kind: Int, private val onToggle: () -> Unit, private val expanded: MutableState<Boolean>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    constructor(player: ExoPlayer, scope: CoroutineScope, hideJob: MutableState<*>, controlsVisible: MutableState<Boolean>, errorState: MutableState<*>, kind: Int) : this(kind, {
        // Toggles based on the player's state at the moment of the tap.
        if (player.isPlaying) player.pause() else player.play()
        // Restarts the hide timer on each tap, so the controls hide only after a quiet spell.
        restartHideTimer(player, hideJob as MutableState<Job?>, scope, controlsVisible, errorState as MutableState<String?>)
    }, mutableStateOf(false))

    override fun invoke() {
        // Only kind 0 flips the flag. The callback runs for every kind, and after the flip.
        if (kind == 0) expanded.value = !expanded.value
        onToggle()
    }
}
