/*
 * Empty final class with no fields or methods.
 */
package app.focus;

public final class PlaceholderHolder {
}
