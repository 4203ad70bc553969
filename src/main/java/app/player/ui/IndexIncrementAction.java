/*
 * Advances a shared index by one, stopping at the last position of the item list; both kinds
 * behave the same.
 */
package app.player.ui;

import androidx.compose.runtime.MutableIntState;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class IndexIncrementAction implements Function0 {
    public final int kind;
    public final ArrayList items;
    public final MutableIntState indexState;

    public IndexIncrementAction(ArrayList items, MutableIntState indexState, int kind) {
        this.kind = kind;
        this.items = items;
        this.indexState = indexState;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int idx = this.indexState.getIntValue();
                // getLastIndex is size minus one, so with three items the limit is 2: index 1
                // becomes 2, and index 2 stays. With an empty list the limit is -1 and the index
                // never moves.
                int limit = CollectionsKt.getLastIndex(this.items);
                if (idx < limit) {
                    // Only one step per call, so repeated invocations walk forward one item at a
                    // time.
                    int newVal = this.indexState.getIntValue() + 1;
                    this.indexState.setIntValue(newVal);
                }
                return Unit.INSTANCE;
            default:
                int idx2 = this.indexState.getIntValue();
                int limit2 = CollectionsKt.getLastIndex(this.items);
                if (idx2 < limit2) {
                    int newVal2 = this.indexState.getIntValue() + 1;
                    this.indexState.setIntValue(newVal2);
                }
                return Unit.INSTANCE;
        }
    }
}
