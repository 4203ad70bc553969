package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-runs showBottomControls with the captured arguments when its scope
 * recomposes.
 */
public final class RecomposeWrapper implements Function2 {
    public final Function2 $overlay;
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final boolean $autoPlay;
    public final long $bufferedPosition;
    public final boolean $fullscreen;
    public final int $index;
    public final Function0 $onPause;
    public final Function0 $onPlay;
    public final Function0 $onReplay;
    public final Function0 $onRetry;
    public final Function1 $onBack;
    public final Function1 $onSeek;
    public final Function1 $onSpeedChange;
    public final Function1 $onVolumeChange;
    public final Function1 $onQualityChange;
    public final Function1 $onFullscreenChange;
    public final Function1 $onLockChange;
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
        Function1 onSpeedChange, Function1 onBack,
        Function0 onPlay, Function0 onPause, Function0 onReplay, Function0 onRetry,
        Function1 onSeek, Function1 onVolumeChange, Function1 onQualityChange, Function1 onFullscreenChange,
        Function1 onLockChange, Function2 overlay,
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
        Function1 speed = this.$onSpeedChange;
        Function1 onBack = this.$onBack;
        Function1 onSeek = this.$onSeek;
        Function0 onPlay = this.$onPlay;
        Function0 onPause = this.$onPause;
        Function0 onReplay = this.$onReplay;
        Function0 onRetry = this.$onRetry;
        Function1 volume = this.$onVolumeChange;
        Function1 quality = this.$onQualityChange;
        Function1 fullscreen = this.$onFullscreenChange;
        Function1 lock = this.$onLockChange;
        Function2 overlay = this.$overlay;
        // Each changed word passes through updateChangedFlags before reuse, because stored flags
        // must be converted for a fresh invocation.
        PlayerUi.showBottomControls(this.$position, this.$streamPack, this.$index, this.$autoPlay, this.$duration, this.$bufferedPosition,
            this.$volume, this.$speed, this.$showControls, this.$muted, this.$fullscreen,
            speed, onBack, onPlay, onPause, onReplay, onRetry, onSeek, volume, quality, fullscreen, lock, overlay, composer, RecomposeScopeImplKt.updateChangedFlags(changed), RecomposeScopeImplKt.updateChangedFlags(changed1), RecomposeScopeImplKt.updateChangedFlags(changed2));
        return Unit.INSTANCE;
    }
}
