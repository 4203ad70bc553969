package nav

import androidx.lifecycle.Lifecycle

/**
 * A navigation controller as its lifecycle observer sees it (navigation keeps these members
 * internal): the host's lifecycle state, its graph and its back stack.
 */
interface BackStackHost {
    var hostLifecycleState: Lifecycle.State
    val graph: Any?
    val backStack: List<Any>
}

/** One back-stack entry, which follows its host's lifecycle state. */
interface BackStackEntry {
    var hostLifecycleState: Lifecycle.State
    /**
     * Brings the entry's own state in line with its host's state.
     */
    fun updateState()
}
