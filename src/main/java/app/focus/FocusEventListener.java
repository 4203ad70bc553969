/*
 * Contract for a delegatable modifier node that is handed each new FocusState.
 */
package app.focus;

public interface FocusEventListener extends androidx.compose.ui.node.DelegatableNode {
    void dispatchFocusEvent(androidx.compose.ui.focus.FocusState focusEvent);
}
