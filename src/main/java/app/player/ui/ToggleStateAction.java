/*
 * Flips a Boolean state (kind 0) or forces it to false (any other kind).
 */
package app.player.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    public final int kind;
    public final MutableState flag;

    public ToggleStateAction(MutableState flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Unboxing requires the state to hold a non-null Boolean; null throws
                // NullPointerException.
                boolean current = ((Boolean) this.flag.getValue()).booleanValue();
                this.flag.setValue(!current);
                return Unit.INSTANCE;
            default:
                Boolean falsified = false;
                // Setting false is idempotent: repeated calls leave the state false.
                this.flag.setValue(falsified);
                return Unit.INSTANCE;
        }
    }
}
