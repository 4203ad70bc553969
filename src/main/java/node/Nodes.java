package node;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.DelegatingNode;

/**
 * The links of ui's modifier-node chain that UiSupport.bringIntoView walks. They are internal in
 * Compose, so Java reaches them by their module names.
 */
public final class Nodes {
    private Nodes() {}

    public static Modifier.Node parent(Modifier.Node node) {
        return node.getParent$ui_release();
    }

    public static Modifier.Node child(Modifier.Node node) {
        return node.getChild$ui_release();
    }

    /**
     * The result is a bit mask of node kinds, so callers test single bits against it.
     */
    public static int kindSet(Modifier.Node node) {
        return node.getKindSet$ui_release();
    }

    public static Modifier.Node delegate(DelegatingNode node) {
        return node.getDelegate$ui_release();
    }

    public static LayoutNode requireLayoutNode(DelegatableNode node) {
        // Returns this package's LayoutNode type, which wraps the ui node found for the given
        // node.
        return new LayoutNode(DelegatableNodeKt.requireLayoutNode(node));
    }

    public static LayoutCoordinates requireCoordinator(DelegatableNode node) {
        return DelegatableNodeKt.requireLayoutCoordinates(node);
    }

    /** Takes the last entry off the stack, or null when there is none. */
    public static Modifier.Node popOrNull(MutableVector<Modifier.Node> stack) {
        // A null vector counts as empty, so callers can pass a stack that was never allocated.
        return stack == null || stack.getSize() == 0 ? null : stack.removeAt(stack.getSize() - 1);
    }
}
