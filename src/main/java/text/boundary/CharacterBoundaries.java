/*
 * Finds user-perceived character boundaries with a BreakIterator.
 */
package text.boundary;

import java.text.BreakIterator;

public final class CharacterBoundaries extends BoundaryFinderBase {
    public final BreakIterator iterator;

    public CharacterBoundaries(CharSequence text) {
        super();
        BreakIterator instance = BreakIterator.getCharacterInstance();
        // The iterator gets a String copy, so later edits to a mutable CharSequence are not seen.
        instance.setText(text.toString());
        iterator = instance;
    }

    @Override
    public final int following(int offset) {
        return iterator.following(offset);
    }

    @Override
    public final int preceding(int offset) {
        return iterator.preceding(offset);
    }
}
