/*
 * Holds the suspended state of an animated page scroll on a PagerState. When the coroutine
 * machinery resumes it, invokeSuspend stores the result, marks the call as a resumption and calls
 * animateScrollToPage again with itself as the continuation.
 */
package app.pager;

import androidx.compose.foundation.pager.PagerState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class AnimateScrollContinuation extends ContinuationImpl {
    public int resultFlags;
    public Object result;

    public int pageIndex;
    public float pageOffset;
    public androidx.compose.animation.core.AnimationSpec animationSpec;
    public final PagerState pagerState;
    public PagerState scrollState;

    public AnimateScrollContinuation(PagerState pagerState, Continuation continuation) {
        super(continuation);
        this.pagerState = pagerState;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells the re-entered call that it is resuming, not starting a new
        // animation.
        this.resultFlags |= Integer.MIN_VALUE;
        return this.pagerState.animateScrollToPage(0, 0.0f, null, this);
    }
}
