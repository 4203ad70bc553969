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

/**
 * Composable lambda dispatching by kind to one of four screens; first, second and third carry the
 * arguments each expects.
 */
public final class ComponentComposable implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flags;

    public ComponentComposable(Object p1, Object p2, Object p3, int flags, int kind) {
        this.kind = kind;
        this.first = p1;
        this.second = p2;
        this.third = p3;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object c, Object unused) {
        int k = this.kind;
        Composer comp = (Composer) c;
        Integer idx = (Integer) unused;
        
        switch (k) {
            case 0:
                // Bit 0 forces the changed flags so the restarted composable sees its captured
                // arguments as changed.
                int u1 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String key0 = (String) this.first;
                String key1 = (String) this.second;
                String key2 = (String) this.third;
                ScreenHeaderKtKt.ScreenHeader(key0, key1, key2, null, 0f, null, comp, u1, 56);
                Unit res1 = Unit.INSTANCE;
                return res1;
            case 1:
                int u2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                List list = (List) this.first;
                NavDestination item = (NavDestination) this.second;
                Function1 cb = (Function1) this.third;
                FenvoFenScaffoldKt.FenvoFenBottomBar(list, item, cb, comp, u2);
                Unit res2 = Unit.INSTANCE;
                return res2;
            case 2:
                int u3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String lbl = (String) this.first;
                Modifier mod = (Modifier) this.second;
                Function3 ic = (Function3) this.third;
                ComposeComponents.render(lbl, mod, ic, comp, u3);
                Unit res3 = Unit.INSTANCE;
                return res3;
            // Any kind above 2 renders the download queue section.
            default:
                int u4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ArrayList downloads = (ArrayList) this.first;
                Function1 onPlay = (Function1) this.second;
                Function0 onClear = (Function0) this.third;
                OfflineScreenKtKt.OfflineDownloadQueueSection(downloads, onPlay, onClear, comp, u4);
                Unit res4 = Unit.INSTANCE;
                return res4;
        }
    }
}
