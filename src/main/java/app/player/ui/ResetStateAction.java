/*
 * Resets a selection to a fixed index while clearing a flag, either directly on states (kind 0) or
 * through two callbacks (kind 1); the constructor used sets the kind.
 */
package app.player.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResetStateAction implements Function0 {
    public final int kind;
    
    public final Object first;
    public final Object second;
    
    /**
     * The index to apply; it is boxed to Integer for the kind 1 callback.
     */
    public final int value;

    public ResetStateAction(int val, MutableIntState index, MutableState flag) {
        this.kind = 0;
        this.value = val;
        this.first = index;
        this.second = flag;
    }

    public ResetStateAction(Function1 onActive, Function1 onIndex, int val) {
        this.kind = 1;
        this.first = onActive;
        this.second = onIndex;
        this.value = val;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableIntState intIdx = (MutableIntState) this.first;
                // As in kind 1, the index change comes first and the flag is cleared after it.
                intIdx.setIntValue(this.value);
                MutableState boolFlag = (MutableState) this.second;
                Boolean valFalse = false;
                boolFlag.setValue(valFalse);
                return Unit.INSTANCE;
            default:
                Function1 cb1 = (Function1) this.first;
                Boolean valFalse2 = false;
                // onActive receives false before onIndex receives the index, so callers see the
                // flag cleared first.
                cb1.invoke(valFalse2);
                
                Function1 cb2 = (Function1) this.second;
                Integer valInt = this.value;
                cb2.invoke(valInt);
                return Unit.INSTANCE;
        }
    }
}
