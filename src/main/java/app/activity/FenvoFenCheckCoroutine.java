/*
 * A one-shot suspend block, bound to a MainActivity, that merges the application's isRooted flag
 * with RootDetection.detect into a single Boolean. invoke builds a fresh copy through create with
 * the given continuation and runs invokeSuspend at once. There is no suspension point, so the
 * result comes back in a single step.
 */
package app.activity;

import kotlin.Unit;

import android.app.Activity;
import android.app.Application;

import com.selvenex.fenvofen.MainActivity;
import com.selvenex.fenvofen.FenvoFenApp;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

public final class FenvoFenCheckCoroutine extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MainActivity activity;

    public FenvoFenCheckCoroutine(MainActivity activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Ignores value and copies only the activity, so each run starts from a new instance.
        return new FenvoFenCheckCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FenvoFenCheckCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, before any check runs.
        kotlin.ResultKt.throwOnFailure(result);
        Activity current = this.activity;
        Application application = current.getApplication();
        FenvoFenApp fenvoFenApp;
        if (application instanceof FenvoFenApp) {
            fenvoFenApp = (FenvoFenApp) application;
        } else {
            fenvoFenApp = null;
        }
        // True if the application already flagged root, or the device check reports compromise; a
        // non-FenvoFenApp application skips the first test.
        return fenvoFenApp != null && fenvoFenApp.isRooted() || com.selvenex.fenvofen.RootDetection.detect(current);
    }
}
