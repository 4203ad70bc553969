package app.focus;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.saveable.SaveableStateRegistryKt;
import androidx.compose.ui.platform.C_2;

public abstract class FocusRestorer {

    public static final boolean restoreFocusedChild(FocusTargetNode focusTargetNode) {
        // Zero means no hash is known, so try the value saved in the state registry first.
        if (focusTargetNode.previouslyFocusedChildHash == 0) {
            var stateRegistry = (SaveableStateRegistry)
                    e0.f_2.i(focusTargetNode, SaveableStateRegistryKt.getLocalSaveableStateRegistry());
            if (stateRegistry != null) {
                // consumeRestored removes the entry, so a saved hash is restored only once.
                var restored = (Integer) stateRegistry.consumeRestored("previouslyFocusedChildHash");
                if (restored != null) {
                    focusTargetNode.previouslyFocusedChildHash = restored;
                }
            }
        }

        // Still zero means nothing to restore.
        if (focusTargetNode.previouslyFocusedChildHash == 0) {
            return false;
        }

        // Traversal requires an attached node; otherwise this reports an error.
        if (!focusTargetNode.a_3.q_3) c0.a_2.c("visitChildren called on an unattached node");

        // Walks the child nodes whose kind set has bit 0x400, delegates included.
        MutableVector<androidx.compose.ui.k_2> stack = new MutableVector<>(new androidx.compose.ui.k_2[16], 0);
        androidx.compose.ui.k_2 each = focusTargetNode.a_3;
        var next = each.i;
        if (next == null) {
            e0.f_2.b(stack,each);
        } else {
            stack.add(next);
        }
        // Depth-first walk over descendants, stopping at the first focus node found on each
        // branch.
        while (stack.getSize() != 0) {
            each = (androidx.compose.ui.k_2) C_2.g(1, stack);
            // No 0x400 node in this subtree, so descend further into its children.
            if ((each.d & 0x400) == 0) {
                e0.f_2.b(stack,each);
            } else
                for (androidx.compose.ui.k_2 node = each; node != null; node = node.i) {
                    if ((node.c & 0x400) != 0) {
                        MutableVector<androidx.compose.ui.k_2> stack2 = null;
                        androidx.compose.ui.k_2 child = node;
                        while (child != null) {
                            if ((child instanceof FocusTargetNode)) {
                                var childFocusTargetNode = (FocusTargetNode) child;
                                if (childFocusTargetNode.q_3
                                        && e0.f_2.w(childFocusTargetNode).k == focusTargetNode.previouslyFocusedChildHash) {
                                    // Matching child: recurse so nested restorers run first, else
                                    // request focus on the child itself.
                                    return restoreFocusedChild(childFocusTargetNode) || childFocusTargetNode.requestFocus(7);
                                }
                            } else if ((child.c & 0x400) != 0        && (child instanceof e0.m_2))
                                    {
                                        var delegate = ((e0.m_2) child).s;
                                        var delegateCount = 0;
                                        // A single matching delegate replaces child in place; two
                                        // or more go on stack2 so each is visited.
                                        while (delegate != null) {
                                            if ((delegate.c & 0x400) != 0) {
                                                delegateCount++;
                                                if (delegateCount == 1) {
                                                    child = delegate;
                                                } else {
                                                    if (stack2 == null) {
                                                        stack2 = new MutableVector<>(new androidx.compose.ui.k_2[16], 0);
                                                    }
                                                    if (child != null) {
                                                        stack2.add(child);
                                                        child = null;
                                                    }
                                                    stack2.add(delegate);
                                                }
                                            }
                                            delegate = delegate.i;
                                        }
                                        if (delegateCount == 1) continue;
                                    }
                            child = e0.f_2.f(stack2);
                        }
                        // Only the first 0x400 node in a chain is taken; deeper ones are reached
                        // through it.
                        break;
                    }
                }
        }
        return false;
    }

    public static final boolean saveFocusedChild(FocusTargetNode focusTargetNode) {
        // Nothing to save unless focus lies within this node.
        if (!focusTargetNode.getFocusState().getHasFocus()) {
            return false;
        }
        if (!focusTargetNode.a_3.q_3) c0.a_2.c("visitChildren called on an unattached node");

        MutableVector<androidx.compose.ui.k_2> stack = new MutableVector<>(new androidx.compose.ui.k_2[16], 0);
        androidx.compose.ui.k_2 each = focusTargetNode.a_3;
        var next = each.i;
        if (next == null) {
            e0.f_2.b(stack,each);
        } else {
            stack.add(next);
        }
        while (stack.getSize() != 0) {
            each = (androidx.compose.ui.k_2) C_2.g(1, stack);
            if ((each.d & 0x400) == 0) {
                e0.f_2.b(stack,each);
            } else
                for (androidx.compose.ui.k_2 node = each; node != null; node = node.i) {
                    if ((node.c & 0x400) != 0) {
                        MutableVector<androidx.compose.ui.k_2> stack2 = null;
                        androidx.compose.ui.k_2 child = node;
                        while (child != null) {
                            if ((child instanceof FocusTargetNode)) {
                                var childFocusTargetNode = (FocusTargetNode) child;
                                if (childFocusTargetNode.getFocusState().getHasFocus()) {
                                    // Remembers the focused child's hash and registers a provider
                                    // so it survives saved-state restore.
                                    focusTargetNode.previouslyFocusedChildHash = e0.f_2.w(childFocusTargetNode).k;

                                    var stateRegistry = (SaveableStateRegistry)
                                            e0.f_2.i(focusTargetNode, SaveableStateRegistryKt.getLocalSaveableStateRegistry());
                                    if (stateRegistry != null) {
                                        stateRegistry.registerProvider("previouslyFocusedChildHash", new ChildHashProvider(focusTargetNode, 0));
                                    }
                                    // Stops at the first focused child found.
                                    return true;
                                }
                            } else if ((child.c & 0x400) != 0        && (child instanceof e0.m_2))
                                    {
                                        var delegate = ((e0.m_2) child).s;
                                        var delegateCount = 0;
                                        while (delegate != null) {
                                            if ((delegate.c & 0x400) != 0) {
                                                delegateCount++;
                                                if (delegateCount == 1) {
                                                    child = delegate;
                                                } else {
                                                    if (stack2 == null) {
                                                        stack2 = new MutableVector<>(new androidx.compose.ui.k_2[16], 0);
                                                    }
                                                    if (child != null) {
                                                        stack2.add(child);
                                                        child = null;
                                                    }
                                                    stack2.add(delegate);
                                                }
                                            }
                                            delegate = delegate.i;
                                        }
                                        if (delegateCount == 1) continue;
                                    }
                            child = e0.f_2.f(stack2);
                        }
                        break;
                    }
                }
        }
        return false;
    }

}
