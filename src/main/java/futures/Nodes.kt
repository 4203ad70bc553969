package futures

/** AbstractResolvableFuture's package-private waiter and listener nodes, as UiSupport's atomic helper takes them. */
class Waiter(@Volatile var thread: Thread? = Thread.currentThread()) {
    /**
     * Volatile, so a change made on one thread is seen by others.
     */
    @Volatile
    var next: Waiter? = null
}

class Listener(val task: Runnable?, val executor: java.util.concurrent.Executor?) {
    var next: Listener? = null
}
