/*
 * Finds cursor positions with TextPaint's text-run cursor logic, treating the whole text as one
 * left-to-right run.
 */
package text.boundary;

import android.graphics.Paint;
import android.text.TextPaint;

public final class TextPaintBoundaries extends BoundaryFinderBase {
    public final CharSequence text;
    public final TextPaint paint;

    public TextPaintBoundaries(CharSequence text, TextPaint paint) {
        this.text = text;
        this.paint = paint;
    }

    @Override
    public final int following(int offset) {
        CharSequence self = text;
        // CURSOR_AFTER asks for the next valid cursor position after offset.
        return paint.getTextRunCursor(self, 0, self.length(), false, offset, Paint.CURSOR_AFTER);
    }

    @Override
    public final int preceding(int offset) {
        CharSequence self = text;
        // CURSOR_BEFORE asks for the previous valid cursor position before offset.
        return paint.getTextRunCursor(self, 0, self.length(), false, offset, Paint.CURSOR_BEFORE);
    }

}
