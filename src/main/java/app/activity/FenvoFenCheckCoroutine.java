package app.activity;

import X1.p_2;

import android.app.Activity;
import android.app.Application;

import com.selvenex.fenvofen.MainActivity;
import com.selvenex.fenvofen.FenvoFenApp;

import d2.i_2;

import t2.w_2;

public final class FenvoFenCheckCoroutine extends i_2 implements k2.e_2 {
    public final MainActivity activity;

    public FenvoFenCheckCoroutine(MainActivity activity, b2.d_2 continuation) {
        this.activity = activity;
        super(2, continuation);
    }

    @Override
    public final b2.d_2 create(Object value, b2.d_2 continuation) {
        return new FenvoFenCheckCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FenvoFenCheckCoroutine) create((w_2) scope, (b2.d_2) continuation)).invokeSuspend(p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Read but unused; this body never suspends.
        c2.a_2 coroutineSingletons = c2.a_2.COROUTINE_SUSPENDED;
        // Throws if the coroutine resumed with a failure.
        X.c_2.C0(result);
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
        return fenvoFenApp != null && (Boolean) fenvoFenApp.rootDetected.getValue() || app.detection.DeviceCheck.isCompromised(current);
    }
}
