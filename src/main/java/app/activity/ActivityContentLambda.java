/*
 * Re-runs one of three composable methods of a MainActivity with a stored changed-flags value,
 * picking the method by index. Index 0 runs the root content, 1 runs the main content, and any
 * other value runs the loading screen; each branch returns Unit.
 */
package app.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.selvenex.fenvofen.MainActivity;

public final class ActivityContentLambda implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final MainActivity activity;
    public final int changed;

    public ActivityContentLambda(MainActivity activity, int changed, int index) {
        this.index = index;
        this.activity = activity;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Unit unit = Unit.INSTANCE;
        MainActivity activity = this.activity;
        int changed = this.changed;
        int index = this.index;
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        // The incoming flags argument is unboxed and dropped. Every branch passes the stored value
        // with bit 0 forced on, so a stored 6 becomes 7 before updateChangedFlags.
        switch (index) {
            case 0:
                activity.FenvoFenRootContent(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 1:
                activity.FenvoFenMainContent(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            default:
                activity.LoadingScreen(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
        }
    }
}
