package app.player.ui;

public final class BooleanCallbackAction implements k2.a_2 {
    public final int mode;
    public final k2.c_2 callback;

    public BooleanCallbackAction(int mode, k2.c_2 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Modes 0 and 2 send true; 1 and any other value send false.
        switch (mode) {
            case 0: {
                Boolean value = Boolean.TRUE;
                this.callback.invoke(value);
                return X1.p_2.a;
            }
            case 1: {
                Boolean value = Boolean.FALSE;
                this.callback.invoke(value);
                return X1.p_2.a;
            }
            case 2: {
                Boolean value = Boolean.TRUE;
                this.callback.invoke(value);
                return X1.p_2.a;
            }
            default: {
                Boolean value = Boolean.FALSE;
                this.callback.invoke(value);
                return X1.p_2.a;
            }
        }
    }
}
