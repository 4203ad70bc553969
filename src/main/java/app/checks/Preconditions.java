/*
 * Helpers that throw right away: each one throws an argument or state exception with the given
 * message, without checking anything first.
 */
package app.checks;

public abstract class Preconditions {

    public static final void checkArgument(String msg) {
        throw new IllegalArgumentException(msg);
    }

    /**
     * It returns Void, but control never reaches a return, because the method always throws.
     */
    public static final Void failArgument(String msg) {
        throw new IllegalArgumentException(msg);
    }

    public static final void checkState(String msg) {
        throw new IllegalStateException(msg);
    }
}
