package app.player.ui;

import androidx.compose.ui.graphics.Color;
import app.render.HashUtils;

/**
 * Immutable colour set; each long is a packed Compose Color value compared and hashed via the
 * Color helpers.
 */
public final class VideoPlayerColors {
    public final long primary;
    public final long primaryLight;
    public final long textPrimary;
    public final long textSecondary;
    public final long textMuted;
    public final long redAccent;
    public final long greenAccent;
    public final long purpleAccent;
    public final long watermarkBlue;
    public final long overlayDark;

    public VideoPlayerColors(long primary, long primaryLight, long textPrimary, long textSecondary, long textMuted, long redAccent, long greenAccent, long purpleAccent, long watermarkBlue, long overlayDark) {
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
    }

    public final long getPrimaryLight() {
        return this.primaryLight;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoPlayerColors)) {
            return false;
        }
        VideoPlayerColors o = (VideoPlayerColors) other;
        long p = o.primary;
        // Equality compares all ten colours, so two sets differing in any one are unequal.
        if (!Color.equals_impl0(this.primary, p)) return false;
        if (!Color.equals_impl0(this.primaryLight, o.primaryLight)) return false;
        if (!Color.equals_impl0(this.textPrimary, o.textPrimary)) return false;
        if (!Color.equals_impl0(this.textSecondary, o.textSecondary)) return false;
        if (!Color.equals_impl0(this.textMuted, o.textMuted)) return false;
        if (!Color.equals_impl0(this.redAccent, o.redAccent)) return false;
        if (!Color.equals_impl0(this.greenAccent, o.greenAccent)) return false;
        if (!Color.equals_impl0(this.purpleAccent, o.purpleAccent)) return false;
        if (!Color.equals_impl0(this.watermarkBlue, o.watermarkBlue)) return false;
        if (!Color.equals_impl0(this.overlayDark, o.overlayDark)) return false;
        return true;
    }

    /**
     * Combines colours in field order with multiplier 31; overlayDark is added to the result
     * rather than mixed, so keep that order for stable hashes.
     */
    @Override
    public final int hashCode() {
        int primHash = Color.hashCode_impl(this.primary);
        int h1 = HashUtils.mix(primHash * 31, this.primaryLight, 31);
        int h2 = HashUtils.mix(h1, this.textPrimary, 31);
        int h3 = HashUtils.mix(h2, this.textSecondary, 31);
        int h4 = HashUtils.mix(h3, this.textMuted, 31);
        int h5 = HashUtils.mix(h4, this.redAccent, 31);
        int h6 = HashUtils.mix(h5, this.greenAccent, 31);
        int h7 = HashUtils.mix(h6, this.purpleAccent, 31);
        int h8 = HashUtils.mix(h7, this.watermarkBlue, 31);
        int finalHash = Color.hashCode_impl(this.overlayDark);
        return h8 + finalHash;
    }

    @Override
    public final String toString() {
        String pStr = Color.toString_impl(this.primary);
        String plStr = Color.toString_impl(this.primaryLight);
        String tpStr = Color.toString_impl(this.textPrimary);
        String tsStr = Color.toString_impl(this.textSecondary);
        String tmStr = Color.toString_impl(this.textMuted);
        String raStr = Color.toString_impl(this.redAccent);
        String gaStr = Color.toString_impl(this.greenAccent);
        String pAccStr = Color.toString_impl(this.purpleAccent);
        String wbStr = Color.toString_impl(this.watermarkBlue);
        String odStr = Color.toString_impl(this.overlayDark);
        
        StringBuilder sb = new StringBuilder();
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
