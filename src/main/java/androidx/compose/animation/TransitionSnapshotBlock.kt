package androidx.compose.animation

import androidx.compose.animation.core.Transition

/**
 * The snapshot read that AnimatedVisibility's dispose check collects: whether the exit has
 * finished (both the current and the target state are PostExit). Kind 0 is the only one used.
 */
internal class TransitionSnapshotBlock(private val transition: Transition<*>, private val kind: Int) : () -> Boolean {
    /**
     * Both states must be PostExit. The target turns PostExit as soon as the exit starts, while
     * the current state only does so once the exit has finished.
     */
    override fun invoke(): Boolean =
        transition.currentState == EnterExitState.PostExit && transition.targetState == EnterExitState.PostExit
}
