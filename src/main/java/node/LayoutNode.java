package node;

import androidx.compose.ui.Modifier;

/** ui's internal LayoutNode, reached by its module names: the ends of its node chain and its parent. */
public final class LayoutNode {
    private final androidx.compose.ui.node.LayoutNode node;

    /**
     * Package-private, so only this package wraps a node.
     */
    LayoutNode(androidx.compose.ui.node.LayoutNode node) {
        this.node = node;
    }

    public Modifier.Node head() {
        return node.getNodes$ui_release().getHead$ui_release();
    }

    public Modifier.Node tail() {
        return node.getNodes$ui_release().getTail$ui_release();
    }

    public int aggregateChildKindSet() {
        // The head's aggregate kind set covers every node in the chain.
        return head().getAggregateChildKindSet$ui_release();
    }

    /**
     * Null at the root.
     */
    public LayoutNode parent() {
        androidx.compose.ui.node.LayoutNode parent = node.getParent$ui_release();
        return parent == null ? null : new LayoutNode(parent);
    }
}
