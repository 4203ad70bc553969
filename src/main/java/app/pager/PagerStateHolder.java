/*
 * Bundles a PagerState with the pager's observable position. It creates a snapshot-backed page
 * index and offset, seeded from the constructor, and a nearest-range state that starts at the same
 * initial page.
 */
package app.pager;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SnapshotIntStateKt;

public final class PagerStateHolder {
    /**
     * A plain field, not snapshot state, so Compose does not observe changes to it.
     */
    public boolean scrollInProgress;
    public final PagerState pagerState;

    public final androidx.compose.foundation.lazy.layout.LazyLayoutNearestRangeState prefetchState;
    public final MutableIntState currentPage;
    public final MutableFloatState currentOffset;

    public PagerStateHolder(int initialPage, float initialOffset, PagerState pagerState) {
        this.pagerState = pagerState;
        // Because these are snapshot states, writes to them trigger recomposition in the readers
        // that depend on them.
        this.currentPage = SnapshotIntStateKt.mutableIntStateOf(initialPage);
        this.currentOffset = PrimitiveSnapshotStateKt.mutableFloatStateOf(initialOffset);
        this.prefetchState = new androidx.compose.foundation.lazy.layout.LazyLayoutNearestRangeState(initialPage, 30, 100);
    }

}
