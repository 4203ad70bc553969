package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda that re-runs showBottomControls with the captured arguments when its scope
 * recomposes.
 */
public final class RecomposeWrapper implements k2.e_2 {
    public final k2.e_2 $overlay;
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final boolean $autoPlay;
    public final long $bufferedPosition;
    public final boolean $fullscreen;
    public final int $index;
    public final k2.a_2 $onPause;
    public final k2.a_2 $onPlay;
    public final k2.a_2 $onReplay;
    public final k2.a_2 $onRetry;
    public final k2.c_2 $onBack;
    public final k2.c_2 $onSeek;
    public final k2.c_2 $onSpeedChange;
    public final k2.c_2 $onVolumeChange;
    public final k2.c_2 $onQualityChange;
    public final k2.c_2 $onFullscreenChange;
    public final k2.c_2 $onLockChange;
    public final long $position;
    public final boolean $showControls;
    public final app.stream.StreamPack $streamPack;
    public final long $duration;
    public final float $speed;
    public final boolean $muted;
    public final float $volume;

    public RecomposeWrapper(
        long position, app.stream.StreamPack streamPack, int index, boolean autoPlay,
        long duration, long bufferedPosition, float volume, float speed,
        boolean showControls, boolean muted, boolean fullscreen,
        k2.c_2 onSpeedChange, k2.c_2 onBack,
        k2.a_2 onPlay, k2.a_2 onPause, k2.a_2 onReplay, k2.a_2 onRetry,
        k2.c_2 onSeek, k2.c_2 onVolumeChange, k2.c_2 onQualityChange, k2.c_2 onFullscreenChange,
        k2.c_2 onLockChange, k2.e_2 overlay,
        int changed, int changed1, int changed2) {
        this.$position = position;
        this.$streamPack = streamPack;
        this.$index = index;
        this.$autoPlay = autoPlay;
        this.$duration = duration;
        this.$bufferedPosition = bufferedPosition;
        this.$volume = volume;
        this.$speed = speed;
        this.$showControls = showControls;
        this.$muted = muted;
        this.$fullscreen = fullscreen;
        this.$onSpeedChange = onSpeedChange;
        this.$onBack = onBack;
        this.$onPlay = onPlay;
        this.$onPause = onPause;
        this.$onReplay = onReplay;
        this.$onRetry = onRetry;
        this.$onSeek = onSeek;
        this.$onVolumeChange = onVolumeChange;
        this.$onQualityChange = onQualityChange;
        this.$onFullscreenChange = onFullscreenChange;
        this.$onLockChange = onLockChange;
        this.$overlay = overlay;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        // Setting bit 0 marks the call as forced, so the callee does not skip.
        int changed = this.$$changed | 1;
        int changed1 = this.$$changed1;
        int changed2 = this.$$changed2;
        k2.c_2 speed = this.$onSpeedChange;
        k2.c_2 onBack = this.$onBack;
        k2.c_2 onSeek = this.$onSeek;
        k2.a_2 onPlay = this.$onPlay;
        k2.a_2 onPause = this.$onPause;
        k2.a_2 onReplay = this.$onReplay;
        k2.a_2 onRetry = this.$onRetry;
        k2.c_2 volume = this.$onVolumeChange;
        k2.c_2 quality = this.$onQualityChange;
        k2.c_2 fullscreen = this.$onFullscreenChange;
        k2.c_2 lock = this.$onLockChange;
        k2.e_2 overlay = this.$overlay;
        // Each changed word passes through updateChangedFlags before reuse, because stored flags
        // must be converted for a fresh invocation.
        PlayerUi.showBottomControls(this.$position, this.$streamPack, this.$index, this.$autoPlay, this.$duration, this.$bufferedPosition,
            this.$volume, this.$speed, this.$showControls, this.$muted, this.$fullscreen,
            speed, onBack, onPlay, onPause, onReplay, onRetry, onSeek, volume, quality, fullscreen, lock, overlay, composer, RecomposeScopeImplKt.updateChangedFlags(changed), RecomposeScopeImplKt.updateChangedFlags(changed1), RecomposeScopeImplKt.updateChangedFlags(changed2));
        return X1.p_2.a;
    }
}
