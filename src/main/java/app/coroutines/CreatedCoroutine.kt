@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/**
 * Runs a plain suspend block as a restricted coroutine: the first resume invokes the block
 * with [receiver], the second one returns the resumed result.
 */
internal class CreatedCoroutine<T : Any?>(
    completion: Continuation<T>,
    @JvmField val receiver: Continuation<Any?>,
    @JvmField val block: suspend Any?.() -> T,
) : RestrictedContinuationImpl(completion as Continuation<Any?>) {
    @JvmField
    var label = 0

    /**
     * State 0 runs the block once; state 1 hands back the value it resumed with; any later resume
     * throws, so each instance completes at most once.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                // A failure passed to the first resume is rethrown here, so the block never
                // starts.
                result.getOrThrow()
                // The block is called as a raw two-argument function with this object as its
                // continuation, so its suspension resumes state 1.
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
