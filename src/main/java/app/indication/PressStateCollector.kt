/*
 * Watches a pressed state as a snapshot flow and drives an offset animation from each emitted
 * Offset, either animating or snapping to it.
 */
package app.indication

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the snapshot flow read from [pressedState] into an [InteractionCollector]
 * that drives [source].
 */
internal class PressStateCollector(
    val pressedState: State<*>,
    val source: Animatable<Offset, AnimationVector2D>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends for as long as collection runs, and the scope given here is where each animateTo is
     * launched.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val invalidateDraw = scope
        val flow = snapshotFlow(PressSnapshotLambda(pressedState, 0))
        val target = InteractionCollector(
            kind = 0,
            subject = source,
            target = invalidateDraw,
        )
        flow.collect(target)
    }
}
