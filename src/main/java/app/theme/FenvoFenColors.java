/*
 * Holds one complete theme as forty-two named Color fields plus seventeen alias fields, all set
 * once in the constructor and never reassigned. Each alias is set from one of the forty-two
 * parameters, so an alias and its source always hold the same Color, and several aliases can share
 * one source. Equality, hashing and text output cover only the forty-two primary fields, in
 * declaration order. The aliases need no separate handling because they follow from those fields.
 * Every argument must be non-null, since equals, hashCode and toString call methods on each field
 * without a check.
 */
package app.theme;

import app.render.HashUtils;

import androidx.compose.ui.graphics.Color;

/**
 * Immutable holder for one full set of theme colours, with field order matching PaletteColors.
 * Every field is a Compose Color, so equality, hashing and text output go through Color's own
 * equals, hashCode and toString.
 */
public final class FenvoFenColors {
    /**
     * Source for three aliases, onAccent, appBg and cardBg, so any value passed here shows up
     * under all four names.
     */
    public final Color background;
    /**
     * Also exposed as both cardBg2 and surfaceAlt.
     */
    public final Color backgroundSecondary;
    /**
     * Also exposed as cardBg3.
     */
    public final Color backgroundTertiary;
    /**
     * Of the glass colours, only glassBorder (as outline) and glassHighlight (as cardHighlight)
     * have aliases; glassCard, glassCardHover and glassBorderLight are reachable only by their own
     * names.
     */
    public final Color glassCard;
    public final Color glassCardHover;
    public final Color glassBorder;
    public final Color glassBorderLight;
    public final Color glassHighlight;
    /**
     * Also exposed as accent.
     */
    public final Color primary;
    /**
     * No alias takes primaryDark.
     */
    public final Color primaryDark;
    /**
     * Also exposed as buttonText.
     */
    public final Color primaryLight;
    /**
     * The three text gradient fields back the uiFrameGradient aliases one for one: start to start,
     * mid to mid, end to end.
     */
    public final Color textGradientStart;
    public final Color textGradientMid;
    public final Color textGradientEnd;
    /**
     * None of the four text colours or the five accent colours below has an alias.
     */
    public final Color textPrimary;
    public final Color textSecondary;
    public final Color textTertiary;
    public final Color textMuted;
    public final Color blueAccent;
    public final Color purpleAccent;
    public final Color greenAccent;
    public final Color redAccent;
    public final Color amberAccent;
    /**
     * The three input colours back surface, border and borderFocused in that order.
     */
    public final Color inputBackground;
    public final Color inputBorder;
    public final Color inputBorderFocus;
    /**
     * Of the button, status and overlay colours, only errorBackground has an alias:
     * errorContainer.
     */
    public final Color buttonPrimary;
    public final Color buttonPrimaryHover;
    public final Color buttonSuccess;
    public final Color successBackground;
    public final Color errorBackground;
    public final Color warningBackground;
    public final Color overlayDark;
    public final Color overlayMedium;
    public final Color overlayLight;
    /**
     * The watermark and ambient gold fields have no aliases and come last in equals, hashCode and
     * toString, with ambientGoldDeep as the final term in each.
     */
    public final Color watermarkBlue;
    public final Color watermarkWhite;
    public final Color watermarkBackground;
    public final Color watermarkBorder;
    public final Color ambientGoldLight;
    public final Color ambientGold;
    public final Color ambientGoldDeep;

    /** The names the screens use for some of the colours above. */
    public final Color accent, onAccent, appBg, cardBg, cardBg2, cardBg3, cardHighlight, errorContainer, buttonText,
            surface, surfaceAlt, border, borderFocused, outline, uiFrameGradientStart, uiFrameGradientMid, uiFrameGradientEnd;

    /**
     * The arguments are positional and all share the type Color, so the compiler cannot catch two
     * swapped colours. Keep call sites in exactly this order, and when adding a field update
     * equals, hashCode and toString together with it.
     */
    public FenvoFenColors(Color background, Color backgroundSecondary, Color backgroundTertiary, Color glassCard, Color glassCardHover, Color glassBorder, Color glassBorderLight, Color glassHighlight, Color primary, Color primaryDark, Color primaryLight, Color textGradientStart, Color textGradientMid, Color textGradientEnd, Color textPrimary, Color textSecondary, Color textTertiary, Color textMuted, Color blueAccent, Color purpleAccent, Color greenAccent, Color redAccent, Color amberAccent, Color inputBackground, Color inputBorder, Color inputBorderFocus, Color buttonPrimary, Color buttonPrimaryHover, Color buttonSuccess, Color successBackground, Color errorBackground, Color warningBackground, Color overlayDark, Color overlayMedium, Color overlayLight, Color watermarkBlue, Color watermarkWhite, Color watermarkBackground, Color watermarkBorder, Color ambientGoldLight, Color ambientGold, Color ambientGoldDeep) {
        // The forty-two assignments follow the parameter list and transform nothing, so each field
        // holds the reference that was passed in that position.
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
        // Aliases are filled from the parameters rather than the fields, but both hold the same
        // values here, so the result is the same. An alias cannot get a colour of its own without
        // a new parameter; cardBg, appBg and onAccent are all set from background, so they are
        // equal in every instance.
        this.accent = primary;
        this.onAccent = background;
        this.appBg = background;
        this.cardBg = background;
        this.cardBg2 = backgroundSecondary;
        this.cardBg3 = backgroundTertiary;
        this.cardHighlight = glassHighlight;
        this.errorContainer = errorBackground;
        // The alias names do not track their sources: buttonText takes primaryLight and surface
        // takes inputBackground. Check this block before assuming which colour an alias returns.
        this.buttonText = primaryLight;
        this.surface = inputBackground;
        this.surfaceAlt = backgroundSecondary;
        this.border = inputBorder;
        this.borderFocused = inputBorderFocus;
        this.outline = glassBorder;
        this.uiFrameGradientStart = textGradientStart;
        this.uiFrameGradientMid = textGradientMid;
        this.uiFrameGradientEnd = textGradientEnd;
    }

    /**
     * Compares the forty-two primary fields in declaration order and returns false at the first
     * mismatch. A difference in background is found after one comparison, and one in
     * ambientGoldDeep only after all forty-two.
     */
    @Override
    public final boolean equals(Object o) {
        // Identity shortcut: an instance equals itself without any field comparison.
        if (this == o) {
            return true;
        }
        // This also covers null, since instanceof is false for null. The class is final, so
        // instanceof admits only this exact class and the comparison stays symmetric.
        if (!(o instanceof FenvoFenColors)) {
            return false;
        }
        // The cast cannot fail because the instanceof check above passed.
        FenvoFenColors other = (FenvoFenColors) o;
        // Colours are compared through Color.equals rather than with ==, so that equality follows
        // Color's own rule for its packed long, which is the same rule hashCode relies on.
        if (!this.background.equals(other.background)) {
            return false;
        }
        if (!this.backgroundSecondary.equals(other.backgroundSecondary)) {
            return false;
        }
        if (!this.backgroundTertiary.equals(other.backgroundTertiary)) {
            return false;
        }
        if (!this.glassCard.equals(other.glassCard)) {
            return false;
        }
        if (!this.glassCardHover.equals(other.glassCardHover)) {
            return false;
        }
        if (!this.glassBorder.equals(other.glassBorder)) {
            return false;
        }
        if (!this.glassBorderLight.equals(other.glassBorderLight)) {
            return false;
        }
        if (!this.glassHighlight.equals(other.glassHighlight)) {
            return false;
        }
        if (!this.primary.equals(other.primary)) {
            return false;
        }
        if (!this.primaryDark.equals(other.primaryDark)) {
            return false;
        }
        if (!this.primaryLight.equals(other.primaryLight)) {
            return false;
        }
        if (!this.textGradientStart.equals(other.textGradientStart)) {
            return false;
        }
        if (!this.textGradientMid.equals(other.textGradientMid)) {
            return false;
        }
        if (!this.textGradientEnd.equals(other.textGradientEnd)) {
            return false;
        }
        if (!this.textPrimary.equals(other.textPrimary)) {
            return false;
        }
        if (!this.textSecondary.equals(other.textSecondary)) {
            return false;
        }
        if (!this.textTertiary.equals(other.textTertiary)) {
            return false;
        }
        if (!this.textMuted.equals(other.textMuted)) {
            return false;
        }
        if (!this.blueAccent.equals(other.blueAccent)) {
            return false;
        }
        if (!this.purpleAccent.equals(other.purpleAccent)) {
            return false;
        }
        if (!this.greenAccent.equals(other.greenAccent)) {
            return false;
        }
        if (!this.redAccent.equals(other.redAccent)) {
            return false;
        }
        if (!this.amberAccent.equals(other.amberAccent)) {
            return false;
        }
        if (!this.inputBackground.equals(other.inputBackground)) {
            return false;
        }
        if (!this.inputBorder.equals(other.inputBorder)) {
            return false;
        }
        if (!this.inputBorderFocus.equals(other.inputBorderFocus)) {
            return false;
        }
        if (!this.buttonPrimary.equals(other.buttonPrimary)) {
            return false;
        }
        if (!this.buttonPrimaryHover.equals(other.buttonPrimaryHover)) {
            return false;
        }
        if (!this.buttonSuccess.equals(other.buttonSuccess)) {
            return false;
        }
        if (!this.successBackground.equals(other.successBackground)) {
            return false;
        }
        if (!this.errorBackground.equals(other.errorBackground)) {
            return false;
        }
        if (!this.warningBackground.equals(other.warningBackground)) {
            return false;
        }
        if (!this.overlayDark.equals(other.overlayDark)) {
            return false;
        }
        if (!this.overlayMedium.equals(other.overlayMedium)) {
            return false;
        }
        if (!this.overlayLight.equals(other.overlayLight)) {
            return false;
        }
        if (!this.watermarkBlue.equals(other.watermarkBlue)) {
            return false;
        }
        if (!this.watermarkWhite.equals(other.watermarkWhite)) {
            return false;
        }
        if (!this.watermarkBackground.equals(other.watermarkBackground)) {
            return false;
        }
        if (!this.watermarkBorder.equals(other.watermarkBorder)) {
            return false;
        }
        if (!this.ambientGoldLight.equals(other.ambientGoldLight)) {
            return false;
        }
        if (!this.ambientGold.equals(other.ambientGold)) {
            return false;
        }
        if (!this.ambientGoldDeep.equals(other.ambientGoldDeep)) {
            return false;
        }
        // Every primary field matched. The aliases are then equal too, because each was set from
        // one of the fields just compared.
        return true;
    }

    /**
     * Folds in the same forty-two fields that equals compares. Two instances that equals accepts
     * therefore hash alike, provided Color's hashCode agrees with its own equals as Java's
     * contract requires.
     */
    @Override
    public final int hashCode() {
        // The nesting reads from the inside out. The innermost argument seeds the value with
        // background.hashCode() times 31. Each enclosing combine call then takes the running int,
        // the next field in declaration order and the constant 31, from backgroundSecondary out to
        // ambientGold. Forty calls cover fields two to forty-one, which leaves ambientGoldDeep for
        // the return. Changing field order inside the chain changes the numbers produced, but not
        // whether equal objects hash alike.
        int hash = HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(
                HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(
                HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(
                HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(
                this.background.hashCode() * 31, this.backgroundSecondary, 31), this.backgroundTertiary, 31), this.glassCard, 31), this.glassCardHover, 31), this.glassBorder, 31), this.glassBorderLight, 31), this.glassHighlight, 31), this.primary, 31), this.primaryDark, 31), this.primaryLight, 31),
                this.textGradientStart, 31), this.textGradientMid, 31), this.textGradientEnd, 31), this.textPrimary, 31), this.textSecondary, 31), this.textTertiary, 31), this.textMuted, 31), this.blueAccent, 31), this.purpleAccent, 31), this.greenAccent, 31),
                this.redAccent, 31), this.amberAccent, 31), this.inputBackground, 31), this.inputBorder, 31), this.inputBorderFocus, 31), this.buttonPrimary, 31), this.buttonPrimaryHover, 31), this.buttonSuccess, 31), this.successBackground, 31), this.errorBackground, 31),
                this.warningBackground, 31), this.overlayDark, 31), this.overlayMedium, 31), this.overlayLight, 31), this.watermarkBlue, 31), this.watermarkWhite, 31), this.watermarkBackground, 31), this.watermarkBorder, 31), this.ambientGoldLight, 31), this.ambientGold, 31);
        // The last field's hash is added to the folded value with no further combine call, so it
        // enters without the 31 multiplier.
        return this.ambientGoldDeep.hashCode() + hash;
    }

    /**
     * Produces "FenvoFenColors(name=value, ...)" with every field in declaration order. Each
     * colour is rendered by Color.toString instead of being printed as a raw long.
     */
    @Override
    public final String toString() {
        // All forty-two colours are rendered to strings first, in declaration order, so each is
        // converted once and appended later by name.
        String backgroundText = this.background.toString();
        String backgroundSecondaryText = this.backgroundSecondary.toString();
        String backgroundTertiaryText = this.backgroundTertiary.toString();
        String glassCardText = this.glassCard.toString();
        String glassCardHoverText = this.glassCardHover.toString();
        String glassBorderText = this.glassBorder.toString();
        String glassBorderLightText = this.glassBorderLight.toString();
        String glassHighlightText = this.glassHighlight.toString();
        String primaryText = this.primary.toString();
        String primaryDarkText = this.primaryDark.toString();
        String primaryLightText = this.primaryLight.toString();
        String textGradientStartText = this.textGradientStart.toString();
        String textGradientMidText = this.textGradientMid.toString();
        String textGradientEndText = this.textGradientEnd.toString();
        String textPrimaryText = this.textPrimary.toString();
        String textSecondaryText = this.textSecondary.toString();
        String textTertiaryText = this.textTertiary.toString();
        String textMutedText = this.textMuted.toString();
        String blueAccentText = this.blueAccent.toString();
        String purpleAccentText = this.purpleAccent.toString();
        String greenAccentText = this.greenAccent.toString();
        String redAccentText = this.redAccent.toString();
        String amberAccentText = this.amberAccent.toString();
        String inputBackgroundText = this.inputBackground.toString();
        String inputBorderText = this.inputBorder.toString();
        String inputBorderFocusText = this.inputBorderFocus.toString();
        String buttonPrimaryText = this.buttonPrimary.toString();
        String buttonPrimaryHoverText = this.buttonPrimaryHover.toString();
        String buttonSuccessText = this.buttonSuccess.toString();
        String successBackgroundText = this.successBackground.toString();
        String errorBackgroundText = this.errorBackground.toString();
        String warningBackgroundText = this.warningBackground.toString();
        String overlayDarkText = this.overlayDark.toString();
        String overlayMediumText = this.overlayMedium.toString();
        String overlayLightText = this.overlayLight.toString();
        String watermarkBlueText = this.watermarkBlue.toString();
        String watermarkWhiteText = this.watermarkWhite.toString();
        String watermarkBackgroundText = this.watermarkBackground.toString();
        String watermarkBorderText = this.watermarkBorder.toString();
        String ambientGoldLightText = this.ambientGoldLight.toString();
        String ambientGoldText = this.ambientGold.toString();
        String ambientGoldDeepText = this.ambientGoldDeep.toString();
        // The builder starts with the class name and the first label, and the first two values are
        // appended directly before the paired calls take over.
        StringBuilder sb = new StringBuilder("FenvoFenColors(background=");
        sb.append(backgroundText);
        sb.append(", backgroundSecondary=");
        sb.append(backgroundSecondaryText);
        sb.append(", backgroundTertiary=");
        // Each appendPair call lists its arguments in the order they read in the output: a value,
        // the label after it, the next value and the label after that. So each call ends with the
        // label whose value opens the next call; here ", glassCardHover=" is followed by
        // glassCardHoverText in the next call.
        HashUtils.appendPair(sb, backgroundTertiaryText, ", glassCard=", glassCardText, ", glassCardHover=");
        HashUtils.appendPair(sb, glassCardHoverText, ", glassBorder=", glassBorderText, ", glassBorderLight=");
        HashUtils.appendPair(sb, glassBorderLightText, ", glassHighlight=", glassHighlightText, ", primary=");
        HashUtils.appendPair(sb, primaryText, ", primaryDark=", primaryDarkText, ", primaryLight=");
        HashUtils.appendPair(sb, primaryLightText, ", textGradientStart=", textGradientStartText, ", textGradientMid=");
        HashUtils.appendPair(sb, textGradientMidText, ", textGradientEnd=", textGradientEndText, ", textPrimary=");
        HashUtils.appendPair(sb, textPrimaryText, ", textSecondary=", textSecondaryText, ", textTertiary=");
        HashUtils.appendPair(sb, textTertiaryText, ", textMuted=", textMutedText, ", blueAccent=");
        HashUtils.appendPair(sb, blueAccentText, ", purpleAccent=", purpleAccentText, ", greenAccent=");
        HashUtils.appendPair(sb, greenAccentText, ", redAccent=", redAccentText, ", amberAccent=");
        HashUtils.appendPair(sb, amberAccentText, ", inputBackground=", inputBackgroundText, ", inputBorder=");
        HashUtils.appendPair(sb, inputBorderText, ", inputBorderFocus=", inputBorderFocusText, ", buttonPrimary=");
        HashUtils.appendPair(sb, buttonPrimaryText, ", buttonPrimaryHover=", buttonPrimaryHoverText, ", buttonSuccess=");
        HashUtils.appendPair(sb, buttonSuccessText, ", successBackground=", successBackgroundText, ", errorBackground=");
        HashUtils.appendPair(sb, errorBackgroundText, ", warningBackground=", warningBackgroundText, ", overlayDark=");
        HashUtils.appendPair(sb, overlayDarkText, ", overlayMedium=", overlayMediumText, ", overlayLight=");
        HashUtils.appendPair(sb, overlayLightText, ", watermarkBlue=", watermarkBlueText, ", watermarkWhite=");
        HashUtils.appendPair(sb, watermarkWhiteText, ", watermarkBackground=", watermarkBackgroundText, ", watermarkBorder=");
        HashUtils.appendPair(sb, watermarkBorderText, ", ambientGoldLight=", ambientGoldLightText, ", ambientGold=");
        // The nineteen paired calls cover thirty-eight values, backgroundTertiary through
        // ambientGoldLight. With the two values before them and these last two, all forty-two
        // fields appear.
        sb.append(ambientGoldText);
        sb.append(", ambientGoldDeep=");
        sb.append(ambientGoldDeepText);
        // The closing parenthesis ends the text, and no alias field is printed.
        sb.append(")");
        return sb.toString();
    }
}
