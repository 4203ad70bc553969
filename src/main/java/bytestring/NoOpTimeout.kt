package bytestring

import java.util.concurrent.TimeUnit

/** A [Timeout] with no effect. */
class NoOpTimeout : Timeout() {
    /**
     * Returns the same instance so chained calls keep working with no effect.
     */
    override fun g(timeout: Long, unit: TimeUnit) = this
    override fun d(deadlineNanoTime: Long) = this
    override fun f() {}
}
