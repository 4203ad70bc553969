/*
 * Delegatable node contract for receiving a FocusStateHolder to attach.
 */
package app.focus;

public interface FocusTargetListener extends androidx.compose.ui.node.DelegatableNode {
    void attachFocusTarget(FocusStateHolder focusTarget);
}
