/*
 * Saves and restores which child focus target of a FocusTargetNode last held focus, keyed by the
 * child's layout-node composite key hash. saveFocusedChild runs while the node has focus: it
 * records the focused child's hash on the node and registers a provider under
 * previouslyFocusedChildHash in the current SaveableStateRegistry. restoreFocusedChild reads the
 * hash back from the node or that registry entry and gives focus to the child with the same hash.
 * Both methods share the same depth-first child walk, built on the two private helpers at the end.
 */
package app.focus;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.saveable.SaveableStateRegistryKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusTargetNode;
import androidx.compose.ui.focus.FocusTransactionsKt;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.LayoutNode;

public abstract class FocusRestorer {

    /**
     * Returns true only when a matching child was found and either its own restore or its focus
     * request succeeded. It returns false when no hash is known or no child matches.
     */
    public static final boolean restoreFocusedChild(FocusTargetNode focusTargetNode) {
        // A hash of 0 means none is stored on the node, so a value saved in the registry is tried.
        // consumeRestored hands a value back only once, so later calls rely on the node's field.
        if (focusTargetNode.getPreviouslyFocusedChildHash() == 0) {
            var stateRegistry = (SaveableStateRegistry)
                    CompositionLocalConsumerModifierNodeKt.currentValueOf(focusTargetNode, SaveableStateRegistryKt.getLocalSaveableStateRegistry());
            if (stateRegistry != null) {
                var restored = (Integer) stateRegistry.consumeRestored("previouslyFocusedChildHash");
                if (restored != null) {
                    focusTargetNode.setPreviouslyFocusedChildHash(restored);
                }
            }
        }

        // Still 0 after the registry lookup means there is nothing to restore, so a child whose
        // composite key hash is itself 0 can never be restored.
        if (focusTargetNode.getPreviouslyFocusedChildHash() == 0) {
            return false;
        }

        // The walk needs an attached node; calling either method on a detached one throws.
        if (!focusTargetNode.getNode().isAttached()) throw new IllegalStateException("visitChildren called on an unattached node");

        // Walks the child nodes whose kind set has bit 0x400, delegates included.
        MutableVector<Modifier.Node> stack = new MutableVector<>(new Modifier.Node[16], 0);
        // The walk starts at the node after this one in its own modifier chain. At the chain's
        // end, it starts instead at the first modifier node of each child layout node.
        Modifier.Node each = focusTargetNode.getNode();
        var next = each.getChild$ui_release();
        if (next == null) {
            addLayoutNodeChildren(stack, each);
        } else {
            stack.add(next);
        }
        // Stack-based depth-first walk. A chain whose aggregate kind set lacks bit 0x400 is passed
        // over in favour of its layout node's children.
        while (stack.getSize() != 0) {
            each = (Modifier.Node) stack.removeAt(stack.getSize() - 1);
            if ((each.getAggregateChildKindSet$ui_release() & 0x400) == 0) {
                addLayoutNodeChildren(stack, each);
            } else
                for (Modifier.Node node = each; node != null; node = node.getChild$ui_release()) {
                    // Only the first node in a chain with bit 0x400 is examined, together with its
                    // delegates. The break below then leaves the chain, so targets nested under it
                    // are not searched.
                    if ((node.getKindSet$ui_release() & 0x400) != 0) {
                        MutableVector<Modifier.Node> delegateStack = null;
                        Modifier.Node child = node;
                        while (child != null) {
                            if ((child instanceof FocusTargetNode)) {
                                var childFocusTargetNode = (FocusTargetNode) child;
                                // A match needs an attached child whose layout node's composite
                                // key hash equals the saved one. The first match ends the whole
                                // walk.
                                if (childFocusTargetNode.isAttached()
                                        && DelegatableNodeKt.requireLayoutNode(childFocusTargetNode).getCompositeKeyHash() == focusTargetNode.getPreviouslyFocusedChildHash()) {
                                    // Recursing first lets the matched child restore its own saved
                                    // child. Only if that returns false does the child itself
                                    // request focus.
                                    return restoreFocusedChild(childFocusTargetNode) || FocusTransactionsKt.requestFocus(childFocusTargetNode);
                                }
                            } else if ((child.getKindSet$ui_release() & 0x400) != 0        && (child instanceof DelegatingNode))
                                    {
                                        // Example: delegates D1 and D2 that both have bit 0x400
                                        // first make child D1. Then D1 and D2 are pushed and child
                                        // is cleared, so pop visits D2 before D1.
                                        var delegate = ((DelegatingNode) child).getDelegate$ui_release();
                                        var delegateCount = 0;
                                        // A single matching delegate replaces child in place; two
                                        // or more go on delegateStack so each is visited.
                                        while (delegate != null) {
                                            if ((delegate.getKindSet$ui_release() & 0x400) != 0) {
                                                delegateCount++;
                                                if (delegateCount == 1) {
                                                    child = delegate;
                                                } else {
                                                    if (delegateStack == null) {
                                                        delegateStack = new MutableVector<>(new Modifier.Node[16], 0);
                                                    }
                                                    if (child != null) {
                                                        delegateStack.add(child);
                                                        child = null;
                                                    }
                                                    delegateStack.add(delegate);
                                                }
                                            }
                                            delegate = delegate.getChild$ui_release();
                                        }
                                        // continue re-tests the single delegate in place of child,
                                        // without popping. With zero or several matching
                                        // delegates, the next node comes from delegateStack.
                                        if (delegateCount == 1) continue;
                                    }
                            // pop returns null on a missing or empty delegateStack, which ends
                            // this chain's scan.
                            child = pop(delegateStack);
                        }
                        break;
                    }
                }
        }
        return false;
    }

    /**
     * Returns true after recording the first focused child target found. It returns false when
     * this node lacks focus or no nearer child target has focus.
     */
    public static final boolean saveFocusedChild(FocusTargetNode focusTargetNode) {
        if (!focusTargetNode.getFocusState().getHasFocus()) {
            return false;
        }
        if (!focusTargetNode.getNode().isAttached()) throw new IllegalStateException("visitChildren called on an unattached node");

        MutableVector<Modifier.Node> stack = new MutableVector<>(new Modifier.Node[16], 0);
        Modifier.Node each = focusTargetNode.getNode();
        var next = each.getChild$ui_release();
        if (next == null) {
            addLayoutNodeChildren(stack, each);
        } else {
            stack.add(next);
        }
        // Uses the same walk as restoreFocusedChild, so only the nearest bit 0x400 node in each
        // chain, and its delegates, is checked.
        while (stack.getSize() != 0) {
            each = (Modifier.Node) stack.removeAt(stack.getSize() - 1);
            if ((each.getAggregateChildKindSet$ui_release() & 0x400) == 0) {
                addLayoutNodeChildren(stack, each);
            } else
                for (Modifier.Node node = each; node != null; node = node.getChild$ui_release()) {
                    if ((node.getKindSet$ui_release() & 0x400) != 0) {
                        MutableVector<Modifier.Node> delegateStack = null;
                        Modifier.Node child = node;
                        while (child != null) {
                            if ((child instanceof FocusTargetNode)) {
                                var childFocusTargetNode = (FocusTargetNode) child;
                                if (childFocusTargetNode.getFocusState().getHasFocus()) {
                                    // The stored value is the layout node's composite key hash,
                                    // the same value restoreFocusedChild compares against.
                                    focusTargetNode.setPreviouslyFocusedChildHash(DelegatableNodeKt.requireLayoutNode(childFocusTargetNode).getCompositeKeyHash());

                                    var stateRegistry = (SaveableStateRegistry)
                                            CompositionLocalConsumerModifierNodeKt.currentValueOf(focusTargetNode, SaveableStateRegistryKt.getLocalSaveableStateRegistry());
                                    if (stateRegistry != null) {
                                        // Registers under the same key that restoreFocusedChild
                                        // consumes. With no registry present, the hash stays only
                                        // on the node.
                                        stateRegistry.registerProvider("previouslyFocusedChildHash", new ChildHashProvider(focusTargetNode, 0));
                                    }
                                    return true;
                                }
                            } else if ((child.getKindSet$ui_release() & 0x400) != 0        && (child instanceof DelegatingNode))
                                    {
                                        var delegate = ((DelegatingNode) child).getDelegate$ui_release();
                                        var delegateCount = 0;
                                        while (delegate != null) {
                                            if ((delegate.getKindSet$ui_release() & 0x400) != 0) {
                                                delegateCount++;
                                                if (delegateCount == 1) {
                                                    child = delegate;
                                                } else {
                                                    if (delegateStack == null) {
                                                        delegateStack = new MutableVector<>(new Modifier.Node[16], 0);
                                                    }
                                                    if (child != null) {
                                                        delegateStack.add(child);
                                                        child = null;
                                                    }
                                                    delegateStack.add(delegate);
                                                }
                                            }
                                            delegate = delegate.getChild$ui_release();
                                        }
                                        if (delegateCount == 1) continue;
                                    }
                            child = pop(delegateStack);
                        }
                        break;
                    }
                }
        }
        return false;
    }

    // DelegatableNode's own addLayoutNodeChildren and pop, private to ui.
    private static void addLayoutNodeChildren(MutableVector<Modifier.Node> stack, Modifier.Node node) {
        MutableVector<LayoutNode> children = DelegatableNodeKt.requireLayoutNode(node).get_children$ui_release();
        // Pushes children last to first so the first child is popped first. Children A, B, C go in
        // as C, B, A, and A comes out next.
        for (int i = children.getSize() - 1; i >= 0; i--) {
            stack.add(children.get(i).getNodes$ui_release().getHead$ui_release());
        }
    }

    /**
     * Treats a null stack like an empty one, because delegateStack is only created once a second
     * matching delegate appears.
     */
    private static Modifier.Node pop(MutableVector<Modifier.Node> stack) {
        return stack == null || stack.getSize() == 0 ? null : stack.removeAt(stack.getSize() - 1);
    }
}
