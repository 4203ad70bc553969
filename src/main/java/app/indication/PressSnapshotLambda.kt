package app.indication

import androidx.compose.runtime.State

/** The snapshot block of PressStateCollector (kind 0): reads [state]'s value. */
internal class PressSnapshotLambda(val state: State<*>, val kind: Int) : () -> Any? {
    /**
     * A read inside a snapshot block is recorded, so a change to state runs the block again.
     */
    override fun invoke(): Any? = state.value
}
