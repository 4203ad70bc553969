package app.focus;

import androidx.compose.ui.focus.FocusRequester;

public final class FocusRequesterNode extends androidx.compose.ui.k_2 implements FocusTarget {

    public FocusRequester focusRequester;

    @Override
    public final void p0() {
        focusRequester.getFocusRequesterNodes$ui_release().add(this);
    }

    @Override
    public final void q0() {
        focusRequester.getFocusRequesterNodes$ui_release().remove(this);
    }
}
