/*
 * Runs one of six parameterless actions, chosen by kind, against a single captured target that
 * each branch casts to the type it needs. The actions are: step an int state down, close the
 * activity's task, report a root check, read a flag, clear the download queue, or navigate. If the
 * target's runtime type does not match the kind, the cast throws ClassCastException. Every branch
 * returns Unit except kinds 2 and 3, which return a boxed Boolean.
 */
package app.player.ui;

import androidx.compose.runtime.MutableIntState;

import com.selvenex.fenvofen.MainActivity;
import com.selvenex.fenvofen.FenvoFenApp;
import app.download.ActiveOfflineDownload;
import app.download.DownloadManager;
import app.download.QueueClearContinuation;
import app.ui.compose.NavRouteHandler;

import androidx.navigation.NavController;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0 {
    public final int kind;
    public final Object target;

    public ActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        
        // Any kind outside 0 to 4 falls through to the navigation branch.
        switch (this.kind) {
            case 0:
                MutableIntState state = (MutableIntState) target;
                int val = state.getIntValue();
                // Decrements but never goes below zero: 3 becomes 2, while 0 stays 0.
                if (val > 0) {
                    state.setIntValue(val - 1);
                }
                return unit;
            case 1:
                MainActivity activity = (MainActivity) target;
                activity.finishAffinity();
                return unit;
            case 2:
                FenvoFenApp app = (FenvoFenApp) target;
                // The || short-circuits, so RootDetection.detect runs only when isRooted() is
                // false.
                return app.isRooted() || com.selvenex.fenvofen.RootDetection.detect(app);
            case 3:
                AtomicBoolean flag = (AtomicBoolean) target;
                return flag.get();
            case 4:
                DownloadManager manager = (DownloadManager) target;
                MutableStateFlow flow = manager._downloads;
                Iterable<ActiveOfflineDownload> iterable = (Iterable<ActiveOfflineDownload>) flow.getValue();
                for (ActiveOfflineDownload download : iterable) {
                    manager.cancelDownload(download.getYoutubeVideoId());
                }
                QueueClearContinuation cont = new QueueClearContinuation(manager, null);
                // launch does not wait for QueueClearContinuation to finish; the published list is
                // emptied on the next line regardless of how far that coroutine has got.
                BuildersKt.launch(manager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, cont);
                flow.setValue(CollectionsKt.emptyList());
                return unit;
            default:
                NavController nav = (NavController) target;
                String route = "demo";
                // The handler is built with the same controller and kind 2, and is passed as
                // navigate's options argument.
                NavRouteHandler routeHandler = new NavRouteHandler(nav, 2);
                nav.navigate(route, routeHandler);
                return unit;
        }
    }
}
