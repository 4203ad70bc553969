package app.security;

/** Whether the Conscrypt security provider can be used on this device. */
final class ConscryptSupport {
    /**
     * Checked once, when the class is first loaded; the result holds for the life of the process.
     */
    static final boolean available = isAvailable();

    private ConscryptSupport() {
    }

    private static boolean isAvailable() {
        try {
            return org.conscrypt.Conscrypt.isAvailable();
        } catch (Throwable e) {
            // The library is absent or its native part does not load here.
            return false;
        }
    }
}
