/*
 * Re-invokes one of ten composables as a restart lambda, picking it by kind and passing the stored
 * subject and argument. invoke sets bit 0 of the stored flags and runs them through
 * updateChangedFlags. It then calls the selected composable as a plain (Composer, Int) function
 * with the given composer. The Int passed to invoke is ignored, so only the stored flags reach the
 * call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.indication

import androidx.compose.animation.core.Transition
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.text.ContextMenuArea
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.ProvideAndroidCompositionLocals
import androidx.compose.ui.text.TextStyle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.PopulateVisibleList
import fenvofen.ui.helpers.UiSupport
import java.util.UUID

/**
 * Restart lambda that calls the composable selected by [kind] again with
 * [subject], [argument] and the updated [changedFlags].
 */
internal class ComposableWrapper(
    val changedFlags: Int,
    val kind: Int,
    val subject: Any?,
    val argument: Any?,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, ignored: Int) {
        // Setting bit 0 first means a stored value of 0 becomes 1 before the update, so the call
        // never starts from all-zero flags.
        val updated = updateChangedFlags(changedFlags or 1)
        // Each branch casts subject and argument to the types its composable needs, so a kind
        // paired with other types throws ClassCastException when the lambda runs.
        val restart: @Composable () -> Unit = {
            when (kind) {
                0 -> SelectionContainer(subject as Modifier, argument as @Composable () -> Unit)
                1 -> UiSupport.SimpleLayout(subject as Modifier, argument as @Composable () -> Unit)
                // argument is passed uncast as the target state, so any value, including null,
                // reaches animateTo.
                2 -> (subject as Transition<Any?>).animateTo(argument)
                3 -> Canvas(subject as Modifier, argument as DrawScope.() -> Unit)
                4 -> ProvideTextStyle(subject as TextStyle, argument as @Composable () -> Unit)
                5 -> ProvideAndroidCompositionLocals(subject as AndroidComposeView, argument as @Composable () -> Unit)
                6 -> (subject as SnapshotStateList<NavBackStackEntry>).PopulateVisibleList(argument as List<NavBackStackEntry>)
                // The holder's state for this content is kept under a key that survives recreation.
                7 -> (subject as SaveableStateHolder).SaveableStateProvider(rememberSaveable { UUID.randomUUID().toString() }, argument as @Composable () -> Unit)
                // Any kind not matched above, negative ones included, falls through to
                // ContextMenuArea.
                8 -> (subject as ContextMenuScope).Content(argument as ContextMenuColors)
                else -> ContextMenuArea(
                    subject as SelectionManager,
                    argument as @Composable () -> Unit,
                )
            }
        }
        // A composable lambda is compiled to a (Composer, Int) function, so the restart runs it
        // directly with the forced flags.
        (restart as (Composer, Int) -> Unit)(composer, updated)
    }
}
