package app.pager;

import androidx.compose.foundation.lazy.s_2;
import androidx.compose.ui.unit.Dp;

import builders.CoroutineBuilders;

import collections.EmptyList;

import coroutines.EmptyContext;

import gestures.PagerPolicy;

public abstract class PagerDefaults {
    public static final float defaultSize = Dp.constructor_impl(56);


    /**
     * Shared empty layout for use before any real measurement; its scope runs on an empty
     * coroutine context.
     */
    public static final EmptyPagerLayout emptyLayoutInfo = new EmptyPagerLayout(new s_2(3), EmptyList.INSTANCE, EmptyList.INSTANCE, CoroutineBuilders.createScope(EmptyContext.INSTANCE));

    public static final PagerPolicy emptyPolicy = new PagerPolicy(1);


}
