package app.player.ui;

public final class LongCallbackAction implements k2.a_2 {
    public final k2.c_2 callback;
    public final long value;

    public LongCallbackAction(long value, k2.c_2 callback) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // The value is boxed once so the callback receives a Long object.
        Long boxed = value;
        callback.invoke(boxed);
        return X1.p_2.a;
    }
}
