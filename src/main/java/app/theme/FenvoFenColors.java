package app.theme;

import app.render.HashUtils;

import androidx.compose.ui.graphics.Color;

/**
 * Immutable holder for one full set of theme colours, with field order matching PaletteColors.
 * Every field is a packed Compose Color value stored as a raw long, so equality, hashing and text
 * output must go through the Color helpers rather than long arithmetic.
 */
public final class FenvoFenColors {
    public final long background;
    public final long backgroundSecondary;
    public final long backgroundTertiary;
    public final long glassCard;
    public final long glassCardHover;
    public final long glassBorder;
    public final long glassBorderLight;
    public final long glassHighlight;
    public final long primary;
    public final long primaryDark;
    public final long primaryLight;
    public final long textGradientStart;
    public final long textGradientMid;
    public final long textGradientEnd;
    public final long textPrimary;
    public final long textSecondary;
    public final long textTertiary;
    public final long textMuted;
    public final long blueAccent;
    public final long purpleAccent;
    public final long greenAccent;
    public final long redAccent;
    public final long amberAccent;
    public final long inputBackground;
    public final long inputBorder;
    public final long inputBorderFocus;
    public final long buttonPrimary;
    public final long buttonPrimaryHover;
    public final long buttonSuccess;
    public final long successBackground;
    public final long errorBackground;
    public final long warningBackground;
    public final long overlayDark;
    public final long overlayMedium;
    public final long overlayLight;
    public final long watermarkBlue;
    public final long watermarkWhite;
    public final long watermarkBackground;
    public final long watermarkBorder;
    public final long ambientGoldLight;
    public final long ambientGold;
    public final long ambientGoldDeep;

    /**
     * The arguments are positional and all share the type long, so the compiler cannot catch two
     * swapped colours. Keep call sites in exactly this order, and when adding a field update
     * equals, hashCode and toString together with it.
     */
    public FenvoFenColors(long background, long backgroundSecondary, long backgroundTertiary, long glassCard, long glassCardHover, long glassBorder, long glassBorderLight, long glassHighlight, long primary, long primaryDark, long primaryLight, long textGradientStart, long textGradientMid, long textGradientEnd, long textPrimary, long textSecondary, long textTertiary, long textMuted, long blueAccent, long purpleAccent, long greenAccent, long redAccent, long amberAccent, long inputBackground, long inputBorder, long inputBorderFocus, long buttonPrimary, long buttonPrimaryHover, long buttonSuccess, long successBackground, long errorBackground, long warningBackground, long overlayDark, long overlayMedium, long overlayLight, long watermarkBlue, long watermarkWhite, long watermarkBackground, long watermarkBorder, long ambientGoldLight, long ambientGold, long ambientGoldDeep) {
        this.background = background;
        this.backgroundSecondary = backgroundSecondary;
        this.backgroundTertiary = backgroundTertiary;
        this.glassCard = glassCard;
        this.glassCardHover = glassCardHover;
        this.glassBorder = glassBorder;
        this.glassBorderLight = glassBorderLight;
        this.glassHighlight = glassHighlight;
        this.primary = primary;
        this.primaryDark = primaryDark;
        this.primaryLight = primaryLight;
        this.textGradientStart = textGradientStart;
        this.textGradientMid = textGradientMid;
        this.textGradientEnd = textGradientEnd;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textTertiary = textTertiary;
        this.textMuted = textMuted;
        this.blueAccent = blueAccent;
        this.purpleAccent = purpleAccent;
        this.greenAccent = greenAccent;
        this.redAccent = redAccent;
        this.amberAccent = amberAccent;
        this.inputBackground = inputBackground;
        this.inputBorder = inputBorder;
        this.inputBorderFocus = inputBorderFocus;
        this.buttonPrimary = buttonPrimary;
        this.buttonPrimaryHover = buttonPrimaryHover;
        this.buttonSuccess = buttonSuccess;
        this.successBackground = successBackground;
        this.errorBackground = errorBackground;
        this.warningBackground = warningBackground;
        this.overlayDark = overlayDark;
        this.overlayMedium = overlayMedium;
        this.overlayLight = overlayLight;
        this.watermarkBlue = watermarkBlue;
        this.watermarkWhite = watermarkWhite;
        this.watermarkBackground = watermarkBackground;
        this.watermarkBorder = watermarkBorder;
        this.ambientGoldLight = ambientGoldLight;
        this.ambientGold = ambientGold;
        this.ambientGoldDeep = ambientGoldDeep;
    }

    /**
     * Two instances are equal only when all 42 colours match under Color equality. The checks
     * short-circuit on the first mismatch, so their order affects only speed, not the result.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FenvoFenColors)) {
            return false;
        }
        FenvoFenColors other = (FenvoFenColors) o;
        // Colours are compared through Color.equals_impl0 rather than with ==, so that equality
        // follows Color's own rule for its packed long, which is the same rule hashCode relies on.
        if (!Color.equals_impl0(this.background, other.background)) {
            return false;
        }
        if (!Color.equals_impl0(this.backgroundSecondary, other.backgroundSecondary)) {
            return false;
        }
        if (!Color.equals_impl0(this.backgroundTertiary, other.backgroundTertiary)) {
            return false;
        }
        if (!Color.equals_impl0(this.glassCard, other.glassCard)) {
            return false;
        }
        if (!Color.equals_impl0(this.glassCardHover, other.glassCardHover)) {
            return false;
        }
        if (!Color.equals_impl0(this.glassBorder, other.glassBorder)) {
            return false;
        }
        if (!Color.equals_impl0(this.glassBorderLight, other.glassBorderLight)) {
            return false;
        }
        if (!Color.equals_impl0(this.glassHighlight, other.glassHighlight)) {
            return false;
        }
        if (!Color.equals_impl0(this.primary, other.primary)) {
            return false;
        }
        if (!Color.equals_impl0(this.primaryDark, other.primaryDark)) {
            return false;
        }
        if (!Color.equals_impl0(this.primaryLight, other.primaryLight)) {
            return false;
        }
        if (!Color.equals_impl0(this.textGradientStart, other.textGradientStart)) {
            return false;
        }
        if (!Color.equals_impl0(this.textGradientMid, other.textGradientMid)) {
            return false;
        }
        if (!Color.equals_impl0(this.textGradientEnd, other.textGradientEnd)) {
            return false;
        }
        if (!Color.equals_impl0(this.textPrimary, other.textPrimary)) {
            return false;
        }
        if (!Color.equals_impl0(this.textSecondary, other.textSecondary)) {
            return false;
        }
        if (!Color.equals_impl0(this.textTertiary, other.textTertiary)) {
            return false;
        }
        if (!Color.equals_impl0(this.textMuted, other.textMuted)) {
            return false;
        }
        if (!Color.equals_impl0(this.blueAccent, other.blueAccent)) {
            return false;
        }
        if (!Color.equals_impl0(this.purpleAccent, other.purpleAccent)) {
            return false;
        }
        if (!Color.equals_impl0(this.greenAccent, other.greenAccent)) {
            return false;
        }
        if (!Color.equals_impl0(this.redAccent, other.redAccent)) {
            return false;
        }
        if (!Color.equals_impl0(this.amberAccent, other.amberAccent)) {
            return false;
        }
        if (!Color.equals_impl0(this.inputBackground, other.inputBackground)) {
            return false;
        }
        if (!Color.equals_impl0(this.inputBorder, other.inputBorder)) {
            return false;
        }
        if (!Color.equals_impl0(this.inputBorderFocus, other.inputBorderFocus)) {
            return false;
        }
        if (!Color.equals_impl0(this.buttonPrimary, other.buttonPrimary)) {
            return false;
        }
        if (!Color.equals_impl0(this.buttonPrimaryHover, other.buttonPrimaryHover)) {
            return false;
        }
        if (!Color.equals_impl0(this.buttonSuccess, other.buttonSuccess)) {
            return false;
        }
        if (!Color.equals_impl0(this.successBackground, other.successBackground)) {
            return false;
        }
        if (!Color.equals_impl0(this.errorBackground, other.errorBackground)) {
            return false;
        }
        if (!Color.equals_impl0(this.warningBackground, other.warningBackground)) {
            return false;
        }
        if (!Color.equals_impl0(this.overlayDark, other.overlayDark)) {
            return false;
        }
        if (!Color.equals_impl0(this.overlayMedium, other.overlayMedium)) {
            return false;
        }
        if (!Color.equals_impl0(this.overlayLight, other.overlayLight)) {
            return false;
        }
        if (!Color.equals_impl0(this.watermarkBlue, other.watermarkBlue)) {
            return false;
        }
        if (!Color.equals_impl0(this.watermarkWhite, other.watermarkWhite)) {
            return false;
        }
        if (!Color.equals_impl0(this.watermarkBackground, other.watermarkBackground)) {
            return false;
        }
        if (!Color.equals_impl0(this.watermarkBorder, other.watermarkBorder)) {
            return false;
        }
        if (!Color.equals_impl0(this.ambientGoldLight, other.ambientGoldLight)) {
            return false;
        }
        if (!Color.equals_impl0(this.ambientGold, other.ambientGold)) {
            return false;
        }
        if (!Color.equals_impl0(this.ambientGoldDeep, other.ambientGoldDeep)) {
            return false;
        }
        return true;
    }

    /**
     * Standard 31-multiplier fold over the fields in declaration order, which keeps the result
     * consistent with equals. The innermost term seeds the hash from background, and each combine
     * call folds in one more field.
     */
    @Override
    public final int hashCode() {
        // The nesting reads inside-out. The first combine applies to backgroundSecondary and the
        // outermost applies to ambientGold. A field left out of this chain still keeps hashing
        // valid, but it would collide more often.
        int hash = HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(
                HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(
                HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(
                HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(
                Color.hashCode_impl(this.background) * 31, this.backgroundSecondary, 31), this.backgroundTertiary, 31), this.glassCard, 31), this.glassCardHover, 31), this.glassBorder, 31), this.glassBorderLight, 31), this.glassHighlight, 31), this.primary, 31), this.primaryDark, 31), this.primaryLight, 31),
                this.textGradientStart, 31), this.textGradientMid, 31), this.textGradientEnd, 31), this.textPrimary, 31), this.textSecondary, 31), this.textTertiary, 31), this.textMuted, 31), this.blueAccent, 31), this.purpleAccent, 31), this.greenAccent, 31),
                this.redAccent, 31), this.amberAccent, 31), this.inputBackground, 31), this.inputBorder, 31), this.inputBorderFocus, 31), this.buttonPrimary, 31), this.buttonPrimaryHover, 31), this.buttonSuccess, 31), this.successBackground, 31), this.errorBackground, 31),
                this.warningBackground, 31), this.overlayDark, 31), this.overlayMedium, 31), this.overlayLight, 31), this.watermarkBlue, 31), this.watermarkWhite, 31), this.watermarkBackground, 31), this.watermarkBorder, 31), this.ambientGoldLight, 31), this.ambientGold, 31);
        // The last field is added without a further multiply, as in the usual h = 31*h + x
        // pattern. For example, with a chain result of 3 and a last hash of 5, the result is 3 + 5
        // = 8.
        return Color.hashCode_impl(this.ambientGoldDeep) + hash;
    }

    /**
     * Produces "FenvoFenColors(name=value, ...)" with every field in declaration order. Each
     * colour is rendered by Color.toString_impl instead of being printed as a raw long.
     */
    @Override
    public final String toString() {
        String impl = Color.toString_impl(this.background);
        String impl2 = Color.toString_impl(this.backgroundSecondary);
        String impl3 = Color.toString_impl(this.backgroundTertiary);
        String impl4 = Color.toString_impl(this.glassCard);
        String impl5 = Color.toString_impl(this.glassCardHover);
        String impl6 = Color.toString_impl(this.glassBorder);
        String impl7 = Color.toString_impl(this.glassBorderLight);
        String impl8 = Color.toString_impl(this.glassHighlight);
        String impl9 = Color.toString_impl(this.primary);
        String impl10 = Color.toString_impl(this.primaryDark);
        String impl11 = Color.toString_impl(this.primaryLight);
        String impl12 = Color.toString_impl(this.textGradientStart);
        String impl13 = Color.toString_impl(this.textGradientMid);
        String impl14 = Color.toString_impl(this.textGradientEnd);
        String impl15 = Color.toString_impl(this.textPrimary);
        String impl16 = Color.toString_impl(this.textSecondary);
        String impl17 = Color.toString_impl(this.textTertiary);
        String impl18 = Color.toString_impl(this.textMuted);
        String impl19 = Color.toString_impl(this.blueAccent);
        String impl20 = Color.toString_impl(this.purpleAccent);
        String impl21 = Color.toString_impl(this.greenAccent);
        String impl22 = Color.toString_impl(this.redAccent);
        String impl23 = Color.toString_impl(this.amberAccent);
        String impl24 = Color.toString_impl(this.inputBackground);
        String impl25 = Color.toString_impl(this.inputBorder);
        String impl26 = Color.toString_impl(this.inputBorderFocus);
        String impl27 = Color.toString_impl(this.buttonPrimary);
        String impl28 = Color.toString_impl(this.buttonPrimaryHover);
        String impl29 = Color.toString_impl(this.buttonSuccess);
        String impl30 = Color.toString_impl(this.successBackground);
        String impl31 = Color.toString_impl(this.errorBackground);
        String impl32 = Color.toString_impl(this.warningBackground);
        String impl33 = Color.toString_impl(this.overlayDark);
        String impl34 = Color.toString_impl(this.overlayMedium);
        String impl35 = Color.toString_impl(this.overlayLight);
        String impl36 = Color.toString_impl(this.watermarkBlue);
        String impl37 = Color.toString_impl(this.watermarkWhite);
        String impl38 = Color.toString_impl(this.watermarkBackground);
        String impl39 = Color.toString_impl(this.watermarkBorder);
        String impl40 = Color.toString_impl(this.ambientGoldLight);
        String impl41 = Color.toString_impl(this.ambientGold);
        String impl42 = Color.toString_impl(this.ambientGoldDeep);
        // The first two fields are appended by hand. From here on, each appendPair call writes a
        // value, the next label, the following value, and then the label after that, so every call
        // ends with a trailing label for the next call to fill.
        StringBuilder sb = new StringBuilder("FenvoFenColors(background=");
        sb.append(impl);
        sb.append(", backgroundSecondary=");
        sb.append(impl2);
        sb.append(", backgroundTertiary=");
        // Each call takes two values and two labels. This chain assumes that the trailing label
        // from the previous call, for example ", backgroundTertiary=", has already been written.
        HashUtils.appendPair(sb, impl3, ", glassCard=", impl4, ", glassCardHover=");
        HashUtils.appendPair(sb, impl5, ", glassBorder=", impl6, ", glassBorderLight=");
        HashUtils.appendPair(sb, impl7, ", glassHighlight=", impl8, ", primary=");
        HashUtils.appendPair(sb, impl9, ", primaryDark=", impl10, ", primaryLight=");
        HashUtils.appendPair(sb, impl11, ", textGradientStart=", impl12, ", textGradientMid=");
        HashUtils.appendPair(sb, impl13, ", textGradientEnd=", impl14, ", textPrimary=");
        HashUtils.appendPair(sb, impl15, ", textSecondary=", impl16, ", textTertiary=");
        HashUtils.appendPair(sb, impl17, ", textMuted=", impl18, ", blueAccent=");
        HashUtils.appendPair(sb, impl19, ", purpleAccent=", impl20, ", greenAccent=");
        HashUtils.appendPair(sb, impl21, ", redAccent=", impl22, ", amberAccent=");
        HashUtils.appendPair(sb, impl23, ", inputBackground=", impl24, ", inputBorder=");
        HashUtils.appendPair(sb, impl25, ", inputBorderFocus=", impl26, ", buttonPrimary=");
        HashUtils.appendPair(sb, impl27, ", buttonPrimaryHover=", impl28, ", buttonSuccess=");
        HashUtils.appendPair(sb, impl29, ", successBackground=", impl30, ", errorBackground=");
        HashUtils.appendPair(sb, impl31, ", warningBackground=", impl32, ", overlayDark=");
        HashUtils.appendPair(sb, impl33, ", overlayMedium=", impl34, ", overlayLight=");
        HashUtils.appendPair(sb, impl35, ", watermarkBlue=", impl36, ", watermarkWhite=");
        HashUtils.appendPair(sb, impl37, ", watermarkBackground=", impl38, ", watermarkBorder=");
        HashUtils.appendPair(sb, impl39, ", ambientGoldLight=", impl40, ", ambientGold=");
        // The chain stops at an even pair, so the final two fields and the closing parenthesis are
        // appended individually.
        sb.append(impl41);
        sb.append(", ambientGoldDeep=");
        sb.append(impl42);
        sb.append(")");
        return sb.toString();
    }
}
