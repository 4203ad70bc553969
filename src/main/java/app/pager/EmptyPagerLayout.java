/*
 * A layout result with nothing in it: zero width and height, zero pages, zero viewport size, no
 * alignment lines, and nothing to place. It implements both PagerLayoutInfo and MeasureResult, so
 * one instance can stand in wherever either is expected before real content has been measured.
 */
package app.pager;

import androidx.compose.foundation.lazy.LazyListPrefetchStrategy;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.gestures.Orientation;

import androidx.compose.ui.layout.MeasureResult;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.internal.ContextScope;

public final class EmptyPagerLayout implements PagerLayoutInfo, MeasureResult {
    public final ContextScope scope;

    public EmptyPagerLayout(final LazyListPrefetchStrategy mAddedItems, final List items, final List firstVisibleListItems, final ContextScope scope) {
        Orientation orientation = Orientation.Vertical;
        // Of all the constructor arguments, only the coroutine scope is stored on the instance.
        this.scope = scope;
    }

    @Override
    public Map getAlignmentLines() {
        return MapsKt.emptyMap();
    }

    @Override
    public Function1 getRulers() {
        return null;
    }

    @Override
    public void placeChildren() {}

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    /**
     * Zero pages and a zero viewport let callers treat this as a layout with nothing to show or
     * scroll.
     */
    @Override
    public int pageCount() {
        return 0;
    }

    @Override
    public int viewportSize() {
        return 0;
    }
}
