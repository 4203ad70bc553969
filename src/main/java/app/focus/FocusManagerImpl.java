/*
 * Holds a focusable root node, a focus owner and a focus callback, together with two mutable
 * scatter maps that start empty. The constructor only stores these references, and the class has
 * no other methods acting on them.
 */
package app.focus;

import java.util.ArrayList;

import androidx.collection.MutableScatterMap;
import androidx.collection.ScatterMapKt;
import androidx.compose.foundation.FocusableNode;
import androidx.compose.ui.focus.FocusOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FocusManagerImpl {
    public final MutableScatterMap childMap;

    public final MutableScatterMap targetMap;

    public final FocusableNode rootNode;
    public final FocusOwner focusOwner;


    public final Function0 focusCallback;
    /**
     * Starts false, and nothing in this class sets it.
     */
    public boolean initialized;

    public FocusManagerImpl(FocusableNode rootNode, FocusOwner focusOwner, Function1 keyHandler, Function0 focusCallback) {
        this.rootNode = rootNode;
        this.focusOwner = focusOwner;
        this.focusCallback = focusCallback;

        MutableScatterMap emptyMap = ScatterMapKt.mutableScatterMapOf();
        // Both maps are created empty with default capacity.
        this.childMap = new MutableScatterMap();
        this.targetMap = new MutableScatterMap();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }
}
