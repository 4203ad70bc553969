package app.pager;

import androidx.compose.foundation.k0_2;
import androidx.compose.foundation.pager.PagerState;

import continuations.SuspendContinuation;

import coroutines.Continuation;

import functions.ComposableLambda2;

public final class ScrollToPageContinuation extends SuspendContinuation {
    public int resultFlags;
    public Object result;

    public PagerState scrollPagerState;
    public final PagerState pagerState;
    public ComposableLambda2 scrollBlock;
    public k0_2 scrollPriority;

    public ScrollToPageContinuation(PagerState pagerState, Continuation continuation) {
        super(continuation);
        this.pagerState = pagerState;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit in resultFlags tells scroll$suspendImpl that it is resuming from this
        // continuation, not starting a new scroll.
        this.resultFlags |= Integer.MIN_VALUE;
        // The null arguments here are not the scroll request; the resumed call continues from the
        // state kept in these fields.
        return PagerState.scroll$suspendImpl(this.pagerState, null, null, this);
    }
}
