package app.state;

/**
 * Shared state instance used when there is no superclass state to save.
 */
public final class EmptySavedState extends SavedStateBase {
}
