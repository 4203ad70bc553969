package app.pager;

/**
 * What EmptyPagerLayout reports of its pages. Foundation's own PagerLayoutInfo is sealed to its
 * package and has neither member, so the pager's empty layout keeps this small type beside it.
 */
public interface PagerLayoutInfo {
    int pageCount();

    int viewportSize();
}
