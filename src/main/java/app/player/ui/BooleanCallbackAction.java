/*
 * No-argument action that calls a Boolean callback with a value fixed by mode, then returns Unit.
 */
package app.player.ui;

public final class BooleanCallbackAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final kotlin.jvm.functions.Function1 callback;

    public BooleanCallbackAction(int mode, kotlin.jvm.functions.Function1 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Modes 0 and 2 pass true. Mode 1 and every other value, including negatives, pass false;
        // for example, mode 3 sends false.
        switch (mode) {
            case 0: {
                Boolean value = Boolean.TRUE;
                // The callback's return value is discarded.
                this.callback.invoke(value);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Boolean value = Boolean.FALSE;
                this.callback.invoke(value);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Boolean value = Boolean.TRUE;
                this.callback.invoke(value);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Boolean value = Boolean.FALSE;
                this.callback.invoke(value);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
