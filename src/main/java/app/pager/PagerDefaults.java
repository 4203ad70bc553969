/*
 * Shared constant defaults for the pager: a size value, one empty layout result and one
 * snap-distance policy, each created once when the class loads.
 */
package app.pager;

import androidx.compose.foundation.lazy.LazyListPrefetchStrategyKt;
import androidx.compose.ui.unit.Dp;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.collections.EmptyList;

import kotlin.coroutines.EmptyCoroutineContext;

import androidx.compose.foundation.pager.PagerSnapDistanceMaxPages;

import kotlinx.coroutines.internal.ContextScope;

public abstract class PagerDefaults {
    public static final float defaultSize = 56;


    /**
     * Built from empty item lists, a prefetch strategy created with 3, and a coroutine scope over
     * the empty context.
     */
    public static final EmptyPagerLayout emptyLayoutInfo = new EmptyPagerLayout(LazyListPrefetchStrategyKt.LazyListPrefetchStrategy(3), EmptyList.INSTANCE, EmptyList.INSTANCE, (ContextScope) CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE));

    /**
     * A snap distance that lets a fling settle at most one page away.
     */
    public static final PagerSnapDistanceMaxPages emptyPolicy = new PagerSnapDistanceMaxPages(1);


}
