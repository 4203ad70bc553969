/*
 * No-argument action that boxes its stored long, passes it to the callback on every call and
 * returns Unit.
 */
package app.player.ui;

public final class LongCallbackAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 callback;
    public final long value;

    public LongCallbackAction(long value, kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Long boxed = value;
        callback.invoke(boxed);
        return kotlin.Unit.INSTANCE;
    }
}
