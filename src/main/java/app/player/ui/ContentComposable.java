/*
 * Captures the arguments of PlaylistPlayer and calls it with them when invoked with a Composer.
 * Both kind branches make the same call with the same fields, so kind does not change the output.
 * The flags mask gains bit 0 and passes through updateChangedFlags before it becomes the changed
 * argument.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.player.audio.AudioStreamResolver;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentComposable implements Function2 {
    public final int kind;
    public final String title;
    public final ArrayList list;
    public final String watermarkPrimary;
    public final String watermarkSecondary;
    public final VideoPlayerColors colors;
    public final AudioStreamResolver audioResolver;
    public final Function2 onRefreshStreamsForVideo;
    public final Function0 onBack;
    public final int flags;

    public ContentComposable(String title, ArrayList list, String watermarkPrimary, String watermarkSecondary, VideoPlayerColors colors, AudioStreamResolver audioResolver, Function2 onRefreshStreamsForVideo, Function0 onBack, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.list = list;
        this.watermarkPrimary = watermarkPrimary;
        this.watermarkSecondary = watermarkSecondary;
        this.colors = colors;
        this.audioResolver = audioResolver;
        this.onRefreshStreamsForVideo = onRefreshStreamsForVideo;
        this.onBack = onBack;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        switch (this.kind) {
            case 0:
                // The second argument must be a non-null Integer: a null throws
                // NullPointerException and any other type throws ClassCastException. Its value is
                // not used.
                Composer comp = (Composer) composer;
                ((Integer) unused).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ArrayList eList = this.list;
                VideoPlayerColors eColors = this.colors;
                // onRefreshStreamsForVideo and onBack go to PlaylistPlayer in the two positions
                // after the audio resolver, in that order.
                Function2 eContent = this.onRefreshStreamsForVideo;
                Function0 eClick = this.onBack;
                // The argument order follows the constructor, with the Composer and the changed
                // mask appended last.
                PlaylistPlayerKtKt.PlaylistPlayer(this.title, eList, this.watermarkPrimary, this.watermarkSecondary, eColors, this.audioResolver, eContent, eClick, comp, changed);
                return Unit.INSTANCE;
            default:
                // The same null and type checks on the second argument apply as in the first
                // branch.
                Composer cmp2 = (Composer) composer;
                ((Integer) unused).getClass();
                int propChanged = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ArrayList propList = this.list;
                VideoPlayerColors propColors = this.colors;
                Function2 propContent = this.onRefreshStreamsForVideo;
                Function0 propClick = this.onBack;
                PlaylistPlayerKtKt.PlaylistPlayer(this.title, propList, this.watermarkPrimary, this.watermarkSecondary, propColors, this.audioResolver, propContent, propClick, cmp2, propChanged);
                return Unit.INSTANCE;
        }
    }
}
