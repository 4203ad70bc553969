package timeout

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

/** okio's AsyncTimeout queue (its links are private in okio), as UiSupport.awaitTimeout walks it. */
class AsyncTimeout {
    var next: AsyncTimeout? = null
    var timeoutAt = 0L

    companion object {
        var head: AsyncTimeout? = null
        val lock = ReentrantLock()
        val condition: Condition = lock.newCondition()
        val IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60)
        /**
         * 60 seconds is 60,000 ms, which is 60,000,000,000 ns.
         */
        val IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)
    }
}
