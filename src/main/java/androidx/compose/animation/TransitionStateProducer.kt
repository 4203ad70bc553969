package androidx.compose.animation

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

/**
 * Producer block that collects a snapshot flow over [transition] into the produced state.
 */
class TransitionStateProducer(
    val transition: Transition<*>,
    val state: State<*>,
) : suspend (ProduceStateScope<Boolean>) -> Unit {

    /**
     * Collection runs until the producer scope is cancelled. Each Boolean from the snapshot flow
     * sets the produced value through the collector's mode 0.
     */
    override suspend fun invoke(scope: ProduceStateScope<Boolean>) {
        val flow = snapshotFlow(TransitionSnapshotBlock(transition, 0))
        flow.collect(TransitionStateCollector(scope, transition, state, 0))
    }
}
