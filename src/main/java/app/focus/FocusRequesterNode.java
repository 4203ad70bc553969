/*
 * Modifier node that joins its FocusRequester's node collection while attached and leaves it on
 * detach.
 */
package app.focus;

import androidx.compose.ui.focus.FocusRequester;

public final class FocusRequesterNode extends androidx.compose.ui.Modifier.Node implements FocusTarget {

    public FocusRequester focusRequester;

    @Override
    public final void onAttach() {
        // focusRequester must be assigned before attach.
        focusRequester.getFocusRequesterNodes$ui_release().add(this);
    }

    @Override
    public final void onDetach() {
        focusRequester.getFocusRequesterNodes$ui_release().remove(this);
    }
}
