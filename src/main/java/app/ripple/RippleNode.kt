package app.ripple

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DrawModifierNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A ripple's state layer: the hover, focus and drag highlight, whose alpha moves to the alpha of
 * the newest interaction still active, or to 0 when none is.
 */
class RippleNode(val bounded: Boolean, private val rippleAlpha: () -> RippleAlpha) {
    /**
     * Starts at 0, so nothing is highlighted until a hover, focus or drag arrives.
     */
    val animatedAlpha = Animatable(0f)
    private val interactions = mutableListOf<Interaction>()
    private var currentInteraction: Interaction? = null

    /**
     * Only hover, focus and drag events change the list; any other interaction returns before the
     * alpha is touched. An end event removes its own start, so an end whose start was never seen
     * leaves the list as it is.
     */
    fun handleInteraction(interaction: Interaction, scope: CoroutineScope) {
        when (interaction) {
            is HoverInteraction.Enter, is FocusInteraction.Focus, is DragInteraction.Start -> interactions.add(interaction)
            is HoverInteraction.Exit -> interactions.remove(interaction.enter)
            is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
            is DragInteraction.Stop -> interactions.remove(interaction.start)
            is DragInteraction.Cancel -> interactions.remove(interaction.start)
            else -> return
        }
        val newest = interactions.lastOrNull()
        // When an older interaction ends and the newest is unchanged, no animation is launched.
        if (newest == currentInteraction) return
        currentInteraction = newest
        // rippleAlpha is read only here, so a change in it shows at the next change of the newest
        // interaction.
        val alpha = when (newest) {
            is HoverInteraction.Enter -> rippleAlpha().hoveredAlpha
            is FocusInteraction.Focus -> rippleAlpha().focusedAlpha
            is DragInteraction.Start -> rippleAlpha().draggedAlpha
            else -> 0f
        }
        // Showing is quick, fading out slower.
        scope.launch { animatedAlpha.animateTo(alpha, tween(if (newest != null) 15 else 150)) }
    }
}

/**
 * A ripple's node as InteractionCollector's kind 3 drives it (material-ripple keeps these members
 * of its own node private): presses wait in [pendingInteractions] until the node knows its size.
 */
abstract class RippleIndicationNode(val bounded: Boolean, val rippleAlpha: () -> RippleAlpha) : Modifier.Node(), DrawModifierNode {
    var hasValidSize = false
    val pendingInteractions = ArrayList<PressInteraction>()
    var stateLayer: RippleNode? = null

    abstract fun handlePressInteraction(interaction: PressInteraction)
}
