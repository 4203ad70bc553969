/*
 * Exposes and updates a focused flag, with enter and exit hooks that do nothing unless overridden.
 */
package app.focus;

public interface FocusStateHolder {

    boolean hasFocus();

    default void onFocusEnter(androidx.compose.ui.focus.FocusState focusState) {
    }

    default void onFocusExit(androidx.compose.ui.focus.FocusState focusState) {
    }

    void setFocused(boolean focused);
}
