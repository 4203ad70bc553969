/*
 * Checks the Conscrypt library version against a minimum and also reports the availability flag
 * held by ConscryptSupport.
 */
package app.security;

import org.conscrypt.Conscrypt;

public abstract class ConscryptVersionCheck {
    // True when the installed Conscrypt is version 2.1.0 or newer.
    public static boolean isConscryptVersionSupported() {
        Conscrypt.Version version = Conscrypt.version();
        int major = version.major();
        boolean supported = true;
        // A major version other than 2 decides alone: 3.0.0 returns true and 1.9.9 false.
        if (major != 2) {
            return version.major() <= 2 ? false : supported;
        }
        // With major 2, a minor above 1 returns true and 2.0.x returns false.
        if (version.minor() != 1) {
            return version.minor() <= 1 ? false : supported;
        }
        // For 2.1.x, any non-negative patch passes.
        return version.patch() < 0 ? false : supported;
    }

    public static boolean isEnabled() {
        return ConscryptSupport.available;
    }
}
