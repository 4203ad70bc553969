package androidx.compose.material3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Animates an elevation towards the one the latest interaction calls for: pressed, hovered,
 * focused, or at rest. material3 keeps its own (the floating action button's) private.
 */
class InteractionAnimator(
    private val defaultElevation: Dp,
    private val pressedElevation: Dp,
    private val hoveredElevation: Dp,
    private val focusedElevation: Dp,
) {
    /**
     * Starts at rest, so the default elevation shows before any interaction arrives.
     */
    private val animatable = Animatable(defaultElevation, Dp.VectorConverter)

    /**
     * This is a read-only view of the animating value. Reading it in composition recomposes on
     * each animation frame.
     */
    val elevation: State<Dp> get() = animatable.asState()

    suspend fun animateElevation(to: Interaction?) {
        // Every other interaction maps to the rest elevation, including release, exit, unfocus and
        // null.
        val target = when (to) {
            is PressInteraction.Press -> pressedElevation
            is HoverInteraction.Enter -> hoveredElevation
            is FocusInteraction.Focus -> focusedElevation
            else -> defaultElevation
        }
        // A newer animateTo call cancels the running one and continues from the current value.
        animatable.animateTo(target)
    }
}

/** The block TransitionStateCollector launches on each interaction; no completion is chained. */
class AnimateToInteraction(
    private val animator: InteractionAnimator,
    private val interaction: Interaction?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the elevation settles or the launching scope is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) = animator.animateElevation(to = interaction)
}
