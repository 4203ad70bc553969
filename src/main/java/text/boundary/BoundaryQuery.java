/*
 * Four boundary lookups that start from a position.
 */
package text.boundary;

public interface BoundaryQuery {

    int previousStartBoundary(int position);

    int nextEndBoundary(int position);

    int nextStartBoundary(int position);

    int previousEndBoundary(int position);
}
