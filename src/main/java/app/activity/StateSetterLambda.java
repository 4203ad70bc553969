package app.activity;

import X1.p_2;

import androidx.compose.runtime.MutableState;

import com.selvenex.fenvofen.MainActivity;

public final class StateSetterLambda implements k2.c_2 {
    public final int index;
    public final MutableState state;

    public StateSetterLambda(MutableState state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke(Object argument) {
        p_2 unit = p_2.a;
        MutableState state = this.state;
        int index = this.index;
        // The cast fails if the argument is not a Boolean.
        Boolean value = (Boolean) argument;
        value.booleanValue();
        // Both branches store the value the same way.
        switch (index) {
            case 0: {
                int stabilityParams = MainActivity.STABILITY_PARAMS;
                state.setValue(value);
                return unit;
            }
            default: {
                int stabilityParams = MainActivity.STABILITY_PARAMS;
                state.setValue(value);
                return unit;
            }
        }
    }
}
