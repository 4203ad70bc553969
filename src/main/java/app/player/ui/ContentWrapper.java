package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that shows the playback error view for a title and duration, with a retry
 * click.
 */
public final class ContentWrapper implements Function2 {
    public final String title;
    public final long durationMs;
    public final Function0 onClick;
    public final int flags;

    public ContentWrapper(String title, long duration, Function0 click, int flags) {
        this.title = title;
        this.durationMs = duration;
        this.onClick = click;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object val) {
        Composer comp = (Composer) composer;
        Integer intV = (Integer) val;
        intV.intValue();
        
        // Bit 0 forces the changed flags so the error view is recomposed with these captured
        // values.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        String t = this.title;
        long d = this.durationMs;
        Function0 cb = this.onClick;
        
        PlayerUi.showPlaybackError(t, d, cb, comp, changed);
        return Unit.INSTANCE;
    }
}
