@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.indication

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.RippleIndicationInstance
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.node.invalidateDraw
import app.ripple.RippleIndicationNode
import app.ripple.RippleNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * [FlowCollector] whose behaviour is selected by [kind]; [subject] and [target]
 * hold the objects that the selected behaviour works on.
 */
internal class InteractionCollector(
    val kind: Int,
    val subject: Any?,
    val target: Any?,
) : FlowCollector<Any?> {

    /**
     * Secondary constructor for the find-first case: kind 5 falls to the else branch, so the first
     * value matching the predicate is written into the result ref.
     */
    constructor(
        predicate: suspend (Any?) -> Boolean,
        result: Ref.ObjectRef<Any?>,
    ) : this(5, predicate, result)

    /**
     * The subject and target casts are only valid for the kind set at construction; a mismatched
     * pair fails with ClassCastException on the first emit.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Animates to a new offset whose y differs from the current one; otherwise snaps to it.
            0 -> {
                val pos = value as Offset
                val animTarget = subject as Animatable<Offset, AnimationVector2D>
                // An unspecified offset cannot be interpolated, so any unspecified value on either
                // side snaps. A change only in x also snaps; only a y change animates.
                if (animTarget.value.isSpecified && pos.isSpecified && animTarget.value.y != pos.y) {
                    (target as CoroutineScope).launch {
                        animTarget.animateTo(pos)
                    }
                } else {
                    // snapTo suspends the collector itself, so the next value is not taken until
                    // the snap has been applied.
                    animTarget.snapTo(pos)
                }
            }

            // Tracks started interactions and publishes whether any are still active.
            1 -> {
                val inputs = subject as ArrayList<Interaction>
                val currentInput = value as Interaction
                // remove drops only the first equal entry, and it does nothing if the start was
                // never recorded. Duplicate starts therefore need the same number of ends.
                when (currentInput) {
                    is HoverInteraction.Enter -> inputs.add(currentInput)
                    is HoverInteraction.Exit -> inputs.remove(currentInput.enter)
                    else -> {}
                }
                // This is true while at least one start is still unmatched. With an empty list it
                // is false.
                val isHovered = inputs.isNotEmpty()
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Boolean>).value = isHovered
            }

            // Adds or removes ripples; any other interaction goes to the state layer.
            2 -> {
                val invalidateDraw = target as CoroutineScope
                val animation = subject as RippleIndicationInstance
                val interaction = value as Interaction
                // Both Release and Cancel carry the starting press, and each ends that same
                // ripple through removeRipple.
                when (interaction) {
                    is PressInteraction.Press -> animation.addRipple(interaction, invalidateDraw)
                    is PressInteraction.Release -> animation.removeRipple(interaction.press)
                    is PressInteraction.Cancel -> animation.removeRipple(interaction.press)
                    else -> animation.updateStateLayer(interaction, invalidateDraw)
                }
            }

            // Presses go to the node; everything else to a lazily created RippleNode.
            3 -> {
                val node = subject as RippleIndicationNode
                val interaction = value as Interaction
                // Presses never create the ripple node. All other interactions create it
                // on first use.
                if (interaction is PressInteraction) {
                    if (node.hasValidSize) {
                        node.handlePressInteraction(interaction)
                    } else {
                        node.pendingInteractions.add(interaction)
                    }
                } else {
                    var ripple = node.stateLayer
                    // The RippleNode is built only once. After that, node.stateLayer is reused for
                    // every later interaction.
                    if (ripple == null) {
                        ripple = RippleNode(node.bounded, node.rippleAlpha)
                        // The node is invalidated before the new ripple is stored in stateLayer.
                        node.invalidateDraw()
                        node.stateLayer = ripple
                    }
                    ripple.handleInteraction(interaction, target as CoroutineScope)
                }
            }

            // Emits downstream while the predicate holds, aborts the flow otherwise.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val predicate = subject as suspend (Any?) -> Boolean
                // When the predicate is false the whole flow stops, and no later value reaches the
                // downstream collector.
                if (predicate(value)) {
                    @Suppress("UNCHECKED_CAST")
                    (target as FlowCollector<Any?>).emit(value)
                } else {
                    // The exception carries this collector as its owner, which lets the matching
                    // catch tell this abort apart from others.
                    throw AbortFlowException(this)
                }
            }

            // Stores the first value matching the predicate and aborts the flow.
            else -> {
                @Suppress("UNCHECKED_CAST")
                val predicate = subject as suspend (Any?) -> Boolean
                // Values that fail the predicate are skipped, and collection goes on. If nothing
                // matches, the ref is never written.
                if (predicate(value)) {
                    @Suppress("UNCHECKED_CAST")
                    (target as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }
        }
    }
}
