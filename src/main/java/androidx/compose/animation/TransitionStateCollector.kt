/*
 * Implements a FlowCollector whose emit runs one of six collecting behaviours selected by mode.
 * Each behaviour reads the three untyped fields with the meaning that mode gives them. The
 * four-argument constructor accepts any mode with fields supplied by the caller. The other two
 * constructors fix mode 2, which records back-gesture progress, and mode 5, which emits into
 * another collector within that collector's context. Every emit casts the fields back, so fields
 * that do not fit the chosen mode fail with a ClassCastException on the first value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.animation

import androidx.compose.animation.core.Transition
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.AnimateToInteraction
import androidx.compose.material3.InteractionAnimator
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.activity.BackEventCompat
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.defaultAreEquivalent
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

/**
 * Flow collector shared by several collecting blocks; [mode] selects the block that runs.
 */
class TransitionStateCollector : FlowCollector<Any?> {
    /**
     * Role by mode: 0 the produce-state scope, 1 the interaction list, 2 the Boolean state, 4 the
     * BooleanRef flag, 5 the emit context.
     */
    val target: Any?
    val source: Any?
    val state: Any?
    val mode: Int

    constructor(target: Any?, source: Any?, state: Any?, mode: Int) {
        this.mode = mode
        this.target = target
        this.source = source
        this.state = state
    }

    constructor(state: State<*>, target: MutableState<*>, source: MutableFloatState) {
        mode = 2
        this.state = state
        this.target = target
        this.source = source
    }

    /**
     * The thread context elements are computed once here instead of on every emit, and the
     * downstream emit is wrapped as a suspend lambda.
     */
    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) {
        mode = 5
        target = emitContext
        source = threadContextElements(emitContext)
        val emitRef: suspend (Any?) -> Unit = { downstream.emit(it) }
        state = emitRef
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A false value yields false without consulting the block; a true value is
                // replaced by the block's answer for the transition's current and target states.
                val result = if (value as Boolean) {
                    val block = (state as State<*>).value as (Any?, Any?) -> Any?
                    val transition = source as Transition<Any?>
                    block(transition.currentState, transition.targetState) as Boolean
                } else {
                    false
                }
                (target as ProduceStateScope<Boolean>).value = result
            }
            1 -> {
                // Tracks the active interactions and animates towards the latest one.
                val interaction = value as Interaction
                // The list persists across emits and keeps interactions in the order they started,
                // so its last element is the most recent one still active.
                val interactions = target as ArrayList<Interaction>
                if (interaction is HoverInteraction.Enter) {
                    interactions.add(interaction)
                } else if (interaction is HoverInteraction.Exit) {
                    // Removal uses the matching start interaction, so an end whose start was never
                    // added leaves the list unchanged.
                    interactions.remove(interaction.enter)
                } else if (interaction is FocusInteraction.Focus) {
                    interactions.add(interaction)
                } else if (interaction is FocusInteraction.Unfocus) {
                    interactions.remove(interaction.focus)
                } else if (interaction is PressInteraction.Press) {
                    interactions.add(interaction)
                } else if (interaction is PressInteraction.Release) {
                    interactions.remove(interaction.press)
                } else if (interaction is PressInteraction.Cancel) {
                    interactions.remove(interaction.press)
                }
                // An empty list gives null here, and a new animation is launched on every emit,
                // even for interaction types that none of the branches handle.
                val lastInteraction = interactions.lastOrNull()
                (source as CoroutineScope).launch(
                    block = AnimateToInteraction(state as InteractionAnimator, lastInteraction, null)
                )
            }
            2 -> {
                val event = value as BackEventCompat
                // Progress is recorded only while the list in state holds more than one entry;
                // with exactly one entry the event is ignored and both states keep their values.
                if (((state as State<*>).value as List<*>).size > 1) {
                    (target as MutableState<Boolean>).value = true
                    (source as MutableFloatState).floatValue = event.progress
                }
            }
            3 -> {
                // Passes a value on only when it differs from the previous one.
                val previousKey = source as Ref.ObjectRef<Any?>
                // A ref holding NULL lets the next value through regardless of its content; after
                // that, a value passes only when defaultAreEquivalent finds it different from the
                // previous one.
                val previous = previousKey.element
                if (previous === NULL || !defaultAreEquivalent(previous, value)) {
                    // The ref is updated before forwarding, so if the downstream emit throws, the
                    // value still counts as seen.
                    previousKey.element = value
                    (state as FlowCollector<Any?>).emit(value)
                }
            }
            4 -> {
                // Drops values until the predicate first returns false.
                val matched = target as Ref.BooleanRef
                // Once set, the flag stays set, so later values are forwarded without calling the
                // predicate; for example, a predicate x < 3 over 1, 4, 2 drops 1 and forwards 4
                // and 2.
                if (matched.element) {
                    (source as FlowCollector<Any?>).emit(value)
                } else if (!((state as suspend (Any?) -> Any?)(value) as Boolean)) {
                    matched.element = true
                    (source as FlowCollector<Any?>).emit(value)
                }
            }
            else -> {
                // Emits into the downstream collector within its own context.
                withContextUndispatched(
                    target as CoroutineContext,
                    value,
                    source as Any,
                    state as suspend (Any?) -> Unit
                )
            }
        }
    }
}
