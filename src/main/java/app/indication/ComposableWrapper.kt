package app.indication

import androidx.compose.animation.core.Transition
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.q_2
import androidx.compose.foundation.text.selection.i_2
import androidx.compose.material3.h2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.y_2
import androidx.compose.ui.text.TextStyle
import app.security.ComposeUtilsKt
import app.security.ListComposables
import app.menu.ContextMenuStyle
import app.selection.SelectionComposables
import app.ui.ContainerComposables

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
        // Setting bit 0 before updateChangedFlags marks the restarted call as forced, so the
        // callee recomposes instead of skipping with unchanged arguments.
        val updated = RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
        // The kind has to match the types of subject and argument given at creation. Otherwise the
        // cast throws during recomposition.
        when (kind) {
            0 -> ContainerComposables.Container(subject as Modifier, argument as ComposableLambda, composer, updated)
            1 -> ComposeUtilsKt.ModifiedContent(subject as Modifier, argument as @Composable () -> Unit, composer, updated)
            // This restarts the transition's animateTo with the same target state.
            2 -> (subject as Transition<Any?>).`animateTo$animation_core_release`(argument, composer, updated)
            3 -> q_2.a(subject as Modifier, argument as (Any?) -> Unit, composer, updated)
            4 -> h2_2.a(subject as TextStyle, argument as ComposableLambda, composer, updated)
            5 -> AndroidCompositionLocals_androidKt.a(subject as y_2, argument as @Composable () -> Unit, composer, updated)
            6 -> ListComposables.SyncStateList(subject as SnapshotStateList<*>, argument as List<*>, composer, updated)
            7 -> ComposeUtilsKt.SaveableContent(subject as SaveableStateHolder, argument as ComposableLambda, composer, updated)
            8 -> (subject as ContextMenuStyle).Content(argument as ContextMenuColors?, composer, updated)
            else -> SelectionComposables.SelectionContent(
                subject as i_2,
                argument as ComposableLambda,
                composer,
                updated,
            )
        }
    }
}
