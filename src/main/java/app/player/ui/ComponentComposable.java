/*
 * Holds three untyped arguments and a flags mask, and when invoked with a Composer forwards them
 * to one of four composables picked by kind: a screen header, the bottom navigation bar, a
 * ComposeComponents render, or the offline download queue section. Each branch casts first, second
 * and third to that composable's parameter types, so the objects passed in must match the kind.
 * Every kind other than 0 to 2 reaches the queue section.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;
import java.util.List;
import app.ui.compose.ComposeComponents;
import app.ui.compose.ScreenHeaderKtKt;
import com.selvenex.fenvofen.ui.components.FenvoFenScaffoldKt;
import androidx.navigation.NavDestination;
import stream.OfflineScreenKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComponentComposable implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flags;

    public ComponentComposable(Object first, Object second, Object third, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        int k = this.kind;
        Composer comp = (Composer) composer;
        Integer idx = (Integer) unused;
        
        switch (k) {
            case 0:
                // Bit 0 is set on the stored mask, and updateChangedFlags then turns it into the
                // changed value passed on; every branch derives it the same way.
                int u1 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String title = (String) this.first;
                String subtitle = (String) this.second;
                String caption = (String) this.third;
                // Only the three strings vary; the remaining arguments are fixed values.
                ScreenHeaderKtKt.ScreenHeader(title, subtitle, caption, null, 0f, null, comp, u1, 56);
                Unit res1 = Unit.INSTANCE;
                return res1;
            case 1:
                int u2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                List list = (List) this.first;
                NavDestination currentDestination = (NavDestination) this.second;
                Function1 onNavigate = (Function1) this.third;
                FenvoFenScaffoldKt.FenvoFenBottomBar(list, currentDestination, onNavigate, comp, u2);
                Unit res2 = Unit.INSTANCE;
                return res2;
            case 2:
                int u3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String label = (String) this.first;
                Modifier modifier = (Modifier) this.second;
                Function3 content = (Function3) this.third;
                ComposeComponents.render(label, modifier, content, comp, u3);
                Unit res3 = Unit.INSTANCE;
                return res3;
            default:
                int u4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // first must be an ArrayList itself, not just any List, or this cast fails.
                ArrayList downloads = (ArrayList) this.first;
                Function1 itemActions = (Function1) this.second;
                Function0 onDismiss = (Function0) this.third;
                OfflineScreenKtKt.OfflineDownloadQueueSection(downloads, itemActions, onDismiss, comp, u4);
                Unit res4 = Unit.INSTANCE;
                return res4;
        }
    }
}
