package app.focus;

import androidx.compose.ui.focus.FocusTargetNode;

import kotlin.jvm.functions.Function0;

/** Saves a focus target's previously focused child hash; FocusRestorer registers it (kind 0). */
public final class ChildHashProvider implements Function0 {
    public final FocusTargetNode focusTargetNode;
    public final int kind;

    public ChildHashProvider(FocusTargetNode focusTargetNode, int kind) {
        this.focusTargetNode = focusTargetNode;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Returns the hash that the focus target holds, unchanged.
        return focusTargetNode.getPreviouslyFocusedChildHash();
    }
}
