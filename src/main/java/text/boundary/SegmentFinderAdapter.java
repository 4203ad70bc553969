/*
 * Exposes a BoundaryQuery as an Android SegmentFinder, passing each of the four boundary lookups
 * straight to the wrapped query so platform text APIs can use the query's boundaries.
 */
package text.boundary;

import android.text.SegmentFinder;

public final class SegmentFinderAdapter extends SegmentFinder {
    public final BoundaryQuery delegate;

    public SegmentFinderAdapter(BoundaryQuery delegate) {
        super();
        this.delegate = delegate;
    }

    public final int nextEndBoundary(int position) {
        return delegate.nextEndBoundary(position);
    }

    public final int nextStartBoundary(int position) {
        return delegate.nextStartBoundary(position);
    }

    public final int previousEndBoundary(int position) {
        return delegate.previousEndBoundary(position);
    }

    public final int previousStartBoundary(int position) {
        return delegate.previousStartBoundary(position);
    }

}
