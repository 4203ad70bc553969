/*
 * Timeout that ignores set values and never throws when checked.
 */
package bytestring

import java.util.concurrent.TimeUnit
import okio.Timeout

/** A [Timeout] with no effect. */
class NoOpTimeout : Timeout() {
    /**
     * Returns itself unchanged, so chained calls still work.
     */
    override fun timeout(timeout: Long, unit: TimeUnit) = this
    override fun deadlineNanoTime(deadlineNanoTime: Long) = this
    override fun throwIfReached() {}
}
