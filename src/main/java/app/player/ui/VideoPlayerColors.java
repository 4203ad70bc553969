/*
 * A value type holding the player's ten palette colours plus accentColor, which the constructor
 * sets to the same object as primary. equals, hashCode and toString read only the ten constructor
 * fields, so accentColor never affects comparison, hashing or the printed form. Because
 * accentColor always equals primary, two instances that are equal on those ten fields also agree
 * on it. Each of those methods dereferences all ten fields, so none may be null.
 */
package app.player.ui;

import androidx.compose.ui.graphics.Color;
import app.render.HashUtils;

/**
 * Immutable colour set of the player; each colour is compared and hashed through Color.
 */
public final class VideoPlayerColors {
    public final Color primary;
    public final Color primaryLight;
    public final Color textPrimary;
    public final Color textSecondary;
    public final Color textMuted;
    public final Color redAccent;
    public final Color greenAccent;
    public final Color purpleAccent;
    public final Color watermarkBlue;
    public final Color overlayDark;
    /** The name the player reads the primary colour under. */
    public final Color accentColor;

    public VideoPlayerColors(Color primary, Color primaryLight, Color textPrimary, Color textSecondary, Color textMuted, Color redAccent, Color greenAccent, Color purpleAccent, Color watermarkBlue, Color overlayDark) {
        this.primary = primary;
        this.primaryLight = primaryLight;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textMuted = textMuted;
        this.redAccent = redAccent;
        this.greenAccent = greenAccent;
        this.purpleAccent = purpleAccent;
        this.watermarkBlue = watermarkBlue;
        this.overlayDark = overlayDark;
        this.accentColor = primary;
    }

    /**
     * The only accessor method; the other colours are read through the public fields.
     */
    public final Color getPrimaryLight() {
        return this.primaryLight;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns early; a null or non-VideoPlayerColors argument is unequal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoPlayerColors)) {
            return false;
        }
        VideoPlayerColors o = (VideoPlayerColors) other;
        Color p = o.primary;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!this.primary.equals(p)) return false;
        if (!this.primaryLight.equals(o.primaryLight)) return false;
        if (!this.textPrimary.equals(o.textPrimary)) return false;
        if (!this.textSecondary.equals(o.textSecondary)) return false;
        if (!this.textMuted.equals(o.textMuted)) return false;
        if (!this.redAccent.equals(o.redAccent)) return false;
        if (!this.greenAccent.equals(o.greenAccent)) return false;
        if (!this.purpleAccent.equals(o.purpleAccent)) return false;
        if (!this.watermarkBlue.equals(o.watermarkBlue)) return false;
        if (!this.overlayDark.equals(o.overlayDark)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from primary's own hash multiplied by 31, then folds each following colour in
        // through HashUtils.combine with factor 31.
        int primHash = this.primary.hashCode();
        int h1 = HashUtils.combine(primHash * 31, this.primaryLight, 31);
        int h2 = HashUtils.combine(h1, this.textPrimary, 31);
        int h3 = HashUtils.combine(h2, this.textSecondary, 31);
        int h4 = HashUtils.combine(h3, this.textMuted, 31);
        int h5 = HashUtils.combine(h4, this.redAccent, 31);
        int h6 = HashUtils.combine(h5, this.greenAccent, 31);
        int h7 = HashUtils.combine(h6, this.purpleAccent, 31);
        int h8 = HashUtils.combine(h7, this.watermarkBlue, 31);
        // overlayDark is added to h8 rather than passed through combine, so it contributes its raw
        // hash. Every field that equals compares feeds into the result, and no other field does.
        int finalHash = this.overlayDark.hashCode();
        return h8 + finalHash;
    }

    @Override
    public final String toString() {
        // Each colour is rendered through Color.toString, in the same order as the constructor
        // parameters.
        String pStr = this.primary.toString();
        String plStr = this.primaryLight.toString();
        String tpStr = this.textPrimary.toString();
        String tsStr = this.textSecondary.toString();
        String tmStr = this.textMuted.toString();
        String raStr = this.redAccent.toString();
        String gaStr = this.greenAccent.toString();
        String pAccStr = this.purpleAccent.toString();
        String wbStr = this.watermarkBlue.toString();
        String odStr = this.overlayDark.toString();
        
        StringBuilder sb = new StringBuilder();
        // Output shape: VideoPlayerColors(primary=..., primaryLight=..., ..., overlayDark=...),
        // with accentColor left out.
        sb.append("VideoPlayerColors(primary=");
        sb.append(pStr);
        sb.append(", primaryLight=");
        sb.append(plStr);
        sb.append(", textPrimary=");
        sb.append(tpStr);
        sb.append(", textSecondary=");
        sb.append(tsStr);
        sb.append(", textMuted=");
        sb.append(tmStr);
        sb.append(", redAccent=");
        sb.append(raStr);
        sb.append(", greenAccent=");
        sb.append(gaStr);
        sb.append(", purpleAccent=");
        sb.append(pAccStr);
        sb.append(", watermarkBlue=");
        sb.append(wbStr);
        sb.append(", overlayDark=");
        sb.append(odStr);
        sb.append(")");
        return sb.toString();
    }
}
