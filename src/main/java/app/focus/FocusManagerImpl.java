package app.focus;

import java.util.ArrayList;

import k.N_2;
import k.a0_2;

public final class FocusManagerImpl {
    public final N_2 childMap;

    public final N_2 targetMap;

    public final androidx.compose.foundation.c_2 rootNode;
    public final FocusOwner focusOwner;


    public final FocusCallback focusCallback;
    public boolean initialized;

    public FocusManagerImpl(androidx.compose.foundation.c_2 rootNode, FocusOwner focusOwner, KeyHandler keyHandler, FocusCallback focusCallback) {
        this.rootNode = rootNode;
        this.focusOwner = focusOwner;
        this.focusCallback = focusCallback;

        // The empty map and the lists are created without being kept; only the two maps are
        // stored.
        N_2 emptyMap = a0_2.a;
        this.childMap = new N_2();
        this.targetMap = new N_2();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }
}
