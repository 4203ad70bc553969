package iconcache;

import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * The player's icon vectors, each built once by PlayerIconLambdas on first use and kept here.
 */
public final class PlayerIconCache {
    /**
     * Each is null until its first use builds it.
     */
    public static ImageVector previousIcon;
    public static ImageVector nextIcon;
    public static ImageVector replay10Icon;
    public static ImageVector forward10Icon;

    private PlayerIconCache() {}
}
