/*
 * Captures the arguments of one composable call so the call can be replayed later as a plain
 * (Composer, Int) function. Each constructor fixes mode and stores its arguments into shared
 * fields whose meaning depends on that mode. invoke switches on mode, casts the fields back to
 * their original types and calls the composable. It sets the lowest bit of the stored changed
 * flags and passes them through updateChangedFlags first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.animation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Restart block that calls AnimatedVisibility (mode 0) or IconButton (mode 1) again with the same arguments.
 */
class AnimatedVisibilityLambda : (Composer, Int) -> Unit {
    /**
     * 0 selects the AnimatedVisibility branch; 1, and any other non-zero value, takes the
     * IconButton branch in invoke.
     */
    val mode: Int
    /**
     * Holds the EnterTransition in mode 0 and the onClick callback in mode 1.
     */
    val action: Any?
    val modifier: Modifier
    /**
     * Holds visible in mode 0 and enabled in mode 1, and is passed back in the matching argument
     * position.
     */
    val selected: Boolean
    /**
     * Holds the ExitTransition in mode 0 and the IconButtonColors in mode 1.
     */
    val exitOrColors: Any?
    val sourceOrLabel: Any?
    val content: ComposableLambda
    /**
     * Changed flags of the original call; invoke builds its flags from this value rather than from
     * the flags argument it receives.
     */
    val changed: Int
    val defaults: Int

    /**
     * IconButton form: the arguments land in fields named for the other mode, so invoke must read
     * each field by its mode 1 meaning.
     */
    constructor(
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        colors: IconButtonColors,
        interactionSource: MutableInteractionSource,
        content: ComposableLambda,
        changed: Int,
        defaults: Int,
    ) {
        mode = 1
        action = onClick
        this.modifier = modifier
        selected = enabled
        exitOrColors = colors
        sourceOrLabel = interactionSource
        this.content = content
        this.changed = changed
        this.defaults = defaults
    }

    constructor(
        visible: Boolean,
        modifier: Modifier,
        enter: EnterTransition,
        exit: ExitTransition,
        label: String,
        content: ComposableLambda,
        changed: Int,
        defaults: Int,
    ) {
        mode = 0
        selected = visible
        this.modifier = modifier
        action = enter
        exitOrColors = exit
        sourceOrLabel = label
        this.content = content
        this.changed = changed
        this.defaults = defaults
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        when (mode) {
            0 -> {
                // Setting bit 0 forces the flags odd before updateChangedFlags, for example stored
                // flags 6 become 7 and stored flags 7 stay 7.
                val updatedFlags = updateChangedFlags(changed or 1)
                // Casting here, outside the composable lambda, makes a mode and field mismatch
                // fail before anything is composed.
                val exit = exitOrColors as ExitTransition
                val restart: @Composable () -> Unit = {
                    AnimatedVisibility(
                        selected,
                        modifier,
                        action as EnterTransition,
                        exit,
                        sourceOrLabel as String,
                        content as @Composable AnimatedVisibilityScope.() -> Unit,
                    )
                }
                // A composable lambda is compiled to a (Composer, Int) function, so the restart
                // runs it directly with the forced flags.
                (restart as (Composer, Int) -> Unit)(
                    composer,
                    updatedFlags,
                )
            }
            else -> {
                // Same flag handling as mode 0: bit 0 is set on the stored flags, so 4 becomes 5.
                val updatedFlags = updateChangedFlags(changed or 1)
                // The colors are cast eagerly, while action, sourceOrLabel and content are cast
                // only when the lambda body runs.
                val colors = exitOrColors as IconButtonColors
                val restart: @Composable () -> Unit = {
                    IconButton(
                        action as () -> Unit,
                        modifier,
                        selected,
                        colors,
                        sourceOrLabel as MutableInteractionSource,
                        content as @Composable () -> Unit,
                    )
                }
                (restart as (Composer, Int) -> Unit)(
                    composer,
                    updatedFlags,
                )
            }
        }
    }
}
