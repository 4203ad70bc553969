/*
 * Maps each Lifecycle.Event ordinal to a case number: ON_PAUSE to 1, ON_STOP to 2, and every other
 * event to 0.
 */
package app.player.ui;

import androidx.lifecycle.Lifecycle;

/**
 * Ordinal table for switching over lifecycle events.
 */
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        // A NoSuchFieldError for an absent constant is swallowed so that the table still loads.
        try {
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
