package app.focus;

public interface FocusStateHolder {

    boolean hasFocus();

    /**
     * Default is a no-op; implementers override only when they care.
     */
    default void onFocusEnter(C0.r_2 focusState) {
    }

    default void onFocusExit(C0.r_2 focusState) {
    }

    void setFocused(boolean focused);
}
