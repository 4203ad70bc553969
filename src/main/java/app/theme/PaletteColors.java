/*
 * Defines the forty-two theme colours as long constants, each computed once when the class
 * initialises by passing a literal to ColorConverter. The fields follow the parameter order of the
 * FenvoFenColors constructor one for one. Literals too large for an int go through fromArgbLong,
 * and the rest go through fromArgbInt.
 */
package app.theme;

import app.graphics.ColorConverter;

/**
 * Holds only static constants, with no instances and no methods.
 */
public abstract class PaletteColors {
    public static final long background = ColorConverter.fromArgbLong(4278848011L);
    public static final long backgroundSecondary = ColorConverter.fromArgbLong(4279308564L);
    public static final long backgroundTertiary = ColorConverter.fromArgbLong(4279769116L);
    public static final long glassCard = ColorConverter.fromArgbInt(352321535);
    public static final long glassCardHover = ColorConverter.fromArgbInt(536870911);
    public static final long glassBorder = ColorConverter.fromArgbInt(1089782832);
    public static final long glassBorderLight = ColorConverter.fromArgbInt(653575216);
    public static final long glassHighlight = ColorConverter.fromArgbInt(788529151);
    /**
     * This literal appears seven times: primary, textGradientMid, purpleAccent, inputBorderFocus,
     * buttonPrimary, watermarkBlue and ambientGold. They are separate constants, so editing
     * primary alone leaves the other six unchanged.
     */
    public static final long primary = ColorConverter.fromArgbLong(4294231088L);
    /**
     * primaryDark, textGradientEnd, buttonPrimaryHover and ambientGoldDeep share one literal.
     */
    public static final long primaryDark = ColorConverter.fromArgbLong(4292124695L);
    /**
     * primaryLight, textGradientStart and ambientGoldLight share one literal.
     */
    public static final long primaryLight = ColorConverter.fromArgbLong(4294959206L);
    /**
     * Gradient start, mid and end reuse the primaryLight, primary and primaryDark literals, in
     * that order.
     */
    public static final long textGradientStart = ColorConverter.fromArgbLong(4294959206L);
    public static final long textGradientMid = ColorConverter.fromArgbLong(4294231088L);
    public static final long textGradientEnd = ColorConverter.fromArgbLong(4292124695L);
    public static final long textPrimary = ColorConverter.fromArgbLong(4294572795L);
    public static final long textSecondary = ColorConverter.fromArgbLong(4288455599L);
    public static final long textTertiary = ColorConverter.fromArgbLong(4285231744L);
    public static final long textMuted = ColorConverter.fromArgbLong(4284773515L);
    public static final long blueAccent = ColorConverter.fromArgbLong(4282090230L);
    public static final long purpleAccent = ColorConverter.fromArgbLong(4294231088L);
    /**
     * Shares its literal with buttonSuccess.
     */
    public static final long greenAccent = ColorConverter.fromArgbLong(4279286145L);
    public static final long redAccent = ColorConverter.fromArgbLong(4293870660L);
    public static final long amberAccent = ColorConverter.fromArgbLong(4294286859L);
    public static final long inputBackground = ColorConverter.fromArgbInt(268435455);
    public static final long inputBorder = ColorConverter.fromArgbInt(452984831);
    public static final long inputBorderFocus = ColorConverter.fromArgbLong(4294231088L);
    public static final long buttonPrimary = ColorConverter.fromArgbLong(4294231088L);
    public static final long buttonPrimaryHover = ColorConverter.fromArgbLong(4292124695L);
    public static final long buttonSuccess = ColorConverter.fromArgbLong(4279286145L);
    public static final long successBackground = ColorConverter.fromArgbInt(437303681);
    public static final long errorBackground = ColorConverter.fromArgbInt(451888196);
    public static final long warningBackground = ColorConverter.fromArgbInt(452304395);
    public static final long overlayDark = ColorConverter.fromArgbLong(3422552064L);
    public static final long overlayMedium = ColorConverter.fromArgbLong(2566914048L);
    public static final long overlayLight = ColorConverter.fromArgbInt(1711276032);
    public static final long watermarkBlue = ColorConverter.fromArgbLong(4294231088L);
    public static final long watermarkWhite = ColorConverter.fromArgbLong(2164260863L);
    public static final long watermarkBackground = ColorConverter.fromArgbLong(2147483648L);
    public static final long watermarkBorder = ColorConverter.fromArgbInt(872415231);
    /**
     * The ambient gold trio repeats the primaryLight, primary and primaryDark literals. It stays
     * matched to the primary colours only if all of these places are edited together.
     */
    public static final long ambientGoldLight = ColorConverter.fromArgbLong(4294959206L);
    public static final long ambientGold = ColorConverter.fromArgbLong(4294231088L);
    public static final long ambientGoldDeep = ColorConverter.fromArgbLong(4292124695L);
}
