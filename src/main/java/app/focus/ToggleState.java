/*
 * Pairs a mutable focused flag with an int state fixed at construction.
 */
package app.focus;

public final class ToggleState {
    public boolean focused;
    public final int state;

    public ToggleState(int state) {
        this.state = state;
    }
}
