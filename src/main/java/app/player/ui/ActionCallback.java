package app.player.ui;

import androidx.compose.runtime.MutableIntState;

import com.selvenex.fenvofen.MainActivity;
import com.selvenex.fenvofen.FenvoFenApp;
import app.checks.Checks;
import app.download.ActiveOfflineDownload;
import app.download.DownloadManager;
import app.download.QueueClearContinuation;
import app.ui.compose.NavRouteHandler;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0 {
    public final int kind;
    public final Object target;

    public ActionCallback(Object t, int kind) {
        this.kind = kind;
        this.target = t;
    }
    
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object obj = this.target;
        
        switch (this.kind) {
            // Decrements the index but never below zero.
            case 0:
                MutableIntState state = (MutableIntState) obj;
                int val = state.getIntValue();
                if (val > 0) {
                    state.setIntValue(val - 1);
                }
                return unit;
            case 1:
                MainActivity act = (MainActivity) obj;
                act.finishAffinity();
                return unit;
            case 2:
                FenvoFenApp app = (FenvoFenApp) obj;
                return Checks.run(app);
            case 3:
                AtomicBoolean bool = (AtomicBoolean) obj;
                return bool.get();
            case 4:
                DownloadManager mngr = (DownloadManager) obj;
                // Every active download is cancelled before the queue is cleared, then the state
                // is reset to the empty value.
                w2.P_2 flow = mngr.downloadsState;
                Iterable<ActiveOfflineDownload> iterable = (Iterable<ActiveOfflineDownload>) flow.getValue();
                for (ActiveOfflineDownload download : iterable) {
                    mngr.cancelDownload(download.youtubeVideoId);
                }
                QueueClearContinuation cont = new QueueClearContinuation(mngr, null);
                t2.x_2.r(mngr.scope, null, 0, cont, 3);
                flow.k(null, Y1.A_2.a);
                return unit;
            default:
                c1.B_2 nav = (c1.B_2) obj;
                String route = "demo";
                NavRouteHandler routeHandler = new NavRouteHandler(nav, 2);
                nav.k(route, routeHandler);
                return unit;
        }
    }
}
