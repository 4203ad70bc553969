package app.pager;

import androidx.compose.foundation.lazy.s_2;

import collections.EmptyMap;

import functions.Callback;

import gestures.Orientation;

import layout.LayoutResult;

import java.util.List;
import java.util.Map;

import scopes.ContextScope;

/**
 * Layout with no pages: page count and viewport size are zero, the index map is empty, and placing
 * children does nothing.
 */
public final class EmptyPagerLayout implements PagerLayoutInfo, LayoutResult {
    public final ContextScope scope;

    public EmptyPagerLayout(final s_2 mAddedItems, final List items, final List firstVisibleListItems, final ContextScope scope) {
        Orientation orientation = Orientation.Vertical;
        this.scope = scope;
    }

    @Override
    public Map itemIndexMap() {
        return EmptyMap.INSTANCE;
    }

    @Override
    public Callback callback() {
        // No callback exists, so callers must handle null here.
        return null;
    }

    @Override
    public void placeChildren() {}

    @Override
    public int pageCount() {
        return 0;
    }

    @Override
    public int viewportSize() {
        return 0;
    }
}
