package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.player.audio.AudioStreamResolver;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that re-invokes PlaylistPlayer with captured arguments; both kind branches do
 * the same call.
 */
public final class ContentComposable implements Function2 {
    public final int kind;
    public final String title;
    public final ArrayList items;
    public final String subtitle;
    public final String description;
    public final VideoPlayerColors colors;
    public final AudioStreamResolver style;
    public final Function2 content;
    public final Function0 onClick;
    public final int flags;

    public ContentComposable(String title, ArrayList items, String subtitle, String description, VideoPlayerColors colors, AudioStreamResolver style, Function2 content, Function0 onClick, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.items = items;
        this.subtitle = subtitle;
        this.description = description;
        this.colors = colors;
        this.style = style;
        this.content = content;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        switch (this.kind) {
            case 0:
                Composer comp = (Composer) composer;
                ((Integer) unused).getClass();
                // Setting bit 0 forces the recompose-scope changed flags so the restarted call
                // recomposes with the same arguments.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ArrayList eList = this.items;
                VideoPlayerColors eColors = this.colors;
                Function2 eContent = this.content;
                Function0 eClick = this.onClick;
                PlaylistPlayerKtKt.PlaylistPlayer(this.title, eList, this.subtitle, this.description, eColors, this.style, eContent, eClick, comp, changed);
                return Unit.INSTANCE;
            default:
                Composer cmp2 = (Composer) composer;
                ((Integer) unused).getClass();
                int propChanged = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ArrayList propList = this.items;
                VideoPlayerColors propColors = this.colors;
                Function2 propContent = this.content;
                Function0 propClick = this.onClick;
                PlaylistPlayerKtKt.PlaylistPlayer(this.title, propList, this.subtitle, this.description, propColors, this.style, propContent, propClick, cmp2, propChanged);
                return Unit.INSTANCE;
        }
    }
}
