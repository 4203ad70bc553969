package text.boundary;

import android.text.TextPaint;

public final class TextPaintBoundaries extends BoundaryFinderBase {
    public final CharSequence text;
    public final TextPaint paint;

    public TextPaintBoundaries(CharSequence text, TextPaint paint) {
        this.text = text;
        this.paint = paint;
    }

    /**
     * Passes the full text length, so each query spans the whole text rather than a sub-range.
     */
    @Override
    public final int following(int offset) {
        CharSequence self = text;
        return androidx.media3.exoplayer.source.mediaparser.TextCursorCompat.cursorAfter(paint, self, self.length(), offset);
    }

    @Override
    public final int preceding(int offset) {
        CharSequence self = text;
        return androidx.media3.exoplayer.source.mediaparser.TextCursorCompat.cursorBefore(paint, self, self.length(), offset);
    }

}
