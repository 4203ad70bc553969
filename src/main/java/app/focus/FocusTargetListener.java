package app.focus;

/**
 * Node element that is handed the focus target.
 */
public interface FocusTargetListener extends e0.l_2 {
    void attachFocusTarget(FocusStateHolder focusTarget);
}
