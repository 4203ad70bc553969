/*
 * Marker type for focus-requester modifier nodes; it adds no members.
 */
package app.focus;

public interface FocusTarget extends androidx.compose.ui.focus.FocusRequesterModifierNode {
}
