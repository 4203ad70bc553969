/*
 * Stores an error message, a button colour and a retry callback, and forwards them to
 * PlayerUi.showPlaybackError each time it is invoked with a Composer.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that shows the playback error view for a message and buttonColor, with a retry
 * onRetry.
 */
public final class ContentWrapper implements Function2 {
    public final String message;
    public final long buttonColor;
    public final Function0 onRetry;
    public final int flags;

    public ContentWrapper(String message, long buttonColor, Function0 onRetry, int flags) {
        this.message = message;
        this.buttonColor = buttonColor;
        this.onRetry = onRetry;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object val) {
        Composer comp = (Composer) composer;
        Integer intV = (Integer) val;
        // Unboxing makes a null second argument throw NullPointerException before anything is
        // shown; the value is otherwise unused.
        intV.intValue();
        
        // The mask passed on is the stored flags with bit 0 set, run through updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        String message = this.message;
        long buttonColor = this.buttonColor;
        Function0 onRetry = this.onRetry;
        
        PlayerUi.showPlaybackError(message, buttonColor, onRetry, comp, changed);
        return Unit.INSTANCE;
    }
}
