@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Runs a plain suspend block as a coroutine in [context]: the first resume invokes the block
 * with [receiver], the second one returns the resumed result.
 */
internal class IntrinsicCoroutine<T : Any?>(
    probeCompletion: Continuation<T>,
    context: CoroutineContext,
    @JvmField val block: suspend Any?.() -> T,
    @JvmField val receiver: Continuation<Any?>,
) : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
    @JvmField
    var label = 0

    /**
     * Same three-state machine: label 0 starts the block, 1 returns the resumed value, anything
     * else throws.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                // Rethrows a failed first resume before the block runs.
                result.getOrThrow()
                // Passing this as the continuation makes a suspended block resume into state 1
                // with its result, in [context].
                return (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
