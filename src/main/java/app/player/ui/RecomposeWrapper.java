/*
 * Replays a call to PlayerUi.showBottomControls with a fixed snapshot of arguments whenever it is
 * invoked with a Composer. The constructor captures player values, menu flags, callbacks, extra
 * controls and three changed-flag words. invoke passes them back in constructor order, so a new
 * parameter must be added at the matching position in the constructor, the fields and the call.
 * Several callbacks share the types Function0 or Function1, so a swapped pair still compiles.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecomposeWrapper implements Function2 {
    public final Function2 extraControls;
    /**
     * The three changed-flag words are kept as given. Only the first is altered, and only in
     * invoke.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final boolean isPlaying;
    public final long positionMs;
    public final boolean speedMenuOpen;
    public final int selectedIndex;
    public final Function0 onPlayPause;
    public final Function0 onSeekBack;
    public final Function0 onSeekForward;
    public final Function0 onToggleMute;
    public final Function1 onSeekFinished;
    public final Function1 onVolumeChange;
    public final Function1 onSeek;
    public final Function1 onQualityMenuChange;
    public final Function1 onSpeedMenuChange;
    public final Function1 onQualitySelected;
    public final Function1 onSpeedSelected;
    public final long accentColor;
    public final boolean isMuted;
    public final app.stream.StreamPack pack;
    public final long durationMs;
    public final float volume;
    public final boolean qualityMenuOpen;
    public final float speed;

    /**
     * Field declaration order differs from parameter order; only the parameter order matters for
     * the call.
     */
    public RecomposeWrapper(
        long accentColor, app.stream.StreamPack pack, int selectedIndex, boolean isPlaying,
        long durationMs, long positionMs, float speed, float volume,
        boolean isMuted, boolean qualityMenuOpen, boolean speedMenuOpen,
        Function1 onSeek, Function1 onSeekFinished,
        Function0 onSeekBack, Function0 onPlayPause, Function0 onSeekForward, Function0 onToggleMute,
        Function1 onVolumeChange, Function1 onQualityMenuChange, Function1 onSpeedMenuChange, Function1 onQualitySelected,
        Function1 onSpeedSelected, Function2 extraControls,
        int changed, int changed1, int changed2) {
        this.accentColor = accentColor;
        this.pack = pack;
        this.selectedIndex = selectedIndex;
        this.isPlaying = isPlaying;
        this.durationMs = durationMs;
        this.positionMs = positionMs;
        this.speed = speed;
        this.volume = volume;
        this.isMuted = isMuted;
        this.qualityMenuOpen = qualityMenuOpen;
        this.speedMenuOpen = speedMenuOpen;
        this.onSeek = onSeek;
        this.onSeekFinished = onSeekFinished;
        this.onSeekBack = onSeekBack;
        this.onPlayPause = onPlayPause;
        this.onSeekForward = onSeekForward;
        this.onToggleMute = onToggleMute;
        this.onVolumeChange = onVolumeChange;
        this.onQualityMenuChange = onQualityMenuChange;
        this.onSpeedMenuChange = onSpeedMenuChange;
        this.onQualitySelected = onQualitySelected;
        this.onSpeedSelected = onSpeedSelected;
        this.extraControls = extraControls;
        this.changedFlags = changed;
        this.changedFlags1 = changed1;
        this.changedFlags2 = changed2;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        // Bit 0 is forced on in the first word only, so 0x30 becomes 0x31. The second and third
        // words go to updateChangedFlags unchanged, and the flags argument above is unboxed and
        // ignored.
        int changed = this.changedFlags | 1;
        int changed1 = this.changedFlags1;
        int changed2 = this.changedFlags2;
        // Every invoke passes the same captured values and callback objects.
        PlayerUi.showBottomControls(this.accentColor, this.pack, this.selectedIndex, this.isPlaying, this.durationMs, this.positionMs,
            this.speed, this.volume, this.isMuted, this.qualityMenuOpen, this.speedMenuOpen,
            this.onSeek, this.onSeekFinished, this.onSeekBack, this.onPlayPause, this.onSeekForward, this.onToggleMute, this.onVolumeChange, this.onQualityMenuChange,
            this.onSpeedMenuChange, this.onQualitySelected, this.onSpeedSelected, this.extraControls, composer, RecomposeScopeImplKt.updateChangedFlags(changed), RecomposeScopeImplKt.updateChangedFlags(changed1), RecomposeScopeImplKt.updateChangedFlags(changed2));
        return Unit.INSTANCE;
    }
}
