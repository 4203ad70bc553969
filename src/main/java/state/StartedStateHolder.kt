package state

/** Something that keeps whether its lifecycle is started. */
interface StartedStateHolder {
    /**
     * A var, so callers can set the started state as well as read it.
     */
    var isStarted: Boolean
}
