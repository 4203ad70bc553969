/*
 * Boolean callback that writes its argument into a Compose MutableState and returns Unit.
 */
package app.activity;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;


public final class StateSetterLambda implements kotlin.jvm.functions.Function1 {
    public final int index;
    public final MutableState state;

    public StateSetterLambda(MutableState state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke(Object argument) {
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        int index = this.index;
        Boolean value = (Boolean) argument;
        value.booleanValue();
        // Both branches store the same value, so index does not change the result. A non-Boolean
        // argument fails at the cast and a null one at the unboxing above, before anything is
        // written.
        switch (index) {
            case 0: {
                state.setValue(value);
                return unit;
            }
            default: {
                state.setValue(value);
                return unit;
            }
        }
    }
}
