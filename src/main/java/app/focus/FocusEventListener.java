package app.focus;

/**
 * Node element that receives focus events.
 */
public interface FocusEventListener extends e0.l_2 {
    void dispatchFocusEvent(FocusEvent focusEvent);
}
