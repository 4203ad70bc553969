package app.pager;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.pager.PagerState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

public final class ScrollToPageContinuation extends ContinuationImpl {
    public int resultFlags;
    public Object result;

    public PagerState scrollPagerState;
    public final PagerState pagerState;
    public Function2 scrollBlock;
    public MutatePriority scrollPriority;

    public ScrollToPageContinuation(PagerState pagerState, Continuation continuation) {
        super(continuation);
        this.pagerState = pagerState;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit in resultFlags tells scroll that it is resuming from this
        // continuation, not starting a new scroll.
        this.resultFlags |= Integer.MIN_VALUE;
        // The resumed call continues from the state kept in these fields.
        return this.pagerState.scroll(this.scrollPriority, this.scrollBlock, this);
    }
}
