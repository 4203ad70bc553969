package app.focus;

/**
 * Marker for nodes that take part in focus.
 */
public interface FocusTarget extends e0.l_2 {
}
