/*
 * Gives Compose text-field helpers. They check text-unit types, pack float values with a type tag,
 * and test span styles and punctuation categories. They also turn tracked edits into undo records
 * and build an input-method ExtractedText snapshot from a TextFieldValue. The undo helper reads
 * its list of changes from the tracker's primary MutableVector.
 */
package text.boundary;

import app.render.Change;
import app.render.TaggedHolder;

import androidx.compose.foundation.text.input.TextFieldCharSequence;
import androidx.compose.foundation.text.input.TextUndoManager;

import android.view.inputmethod.ExtractedText;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.text.StringsKt;

public abstract class TextFieldHelpers {

    /**
     * A raw type of 0 counts as unspecified and is rejected.
     */
    public static final void requireSpecified(long sp) {
        if (TextFieldSupport.rawType(sp) == 0L) {
            throw new IllegalArgumentException("Cannot perform operation for Unspecified type.");
        }
    }

    /**
     * Both values must be specified and of the same type, and the error message names both types.
     */
    public static final void requireSameType(long a, long b) {
        if (TextFieldSupport.rawType(a) == 0L || TextFieldSupport.rawType(b) == 0L) {
            throw new IllegalArgumentException("Cannot perform operation for Unspecified type.");
        }
        if (!TextFieldSupport.sameType(a, b)) {
            throw new IllegalArgumentException("Cannot perform operation for " + TextFieldSupport.typeName(a) + " and " + TextFieldSupport.typeName(b));
        }
    }

    /**
     * The double is narrowed to float, so precision beyond float is lost.
     */
    public static final long textUnitFromDouble(double d) {
        return packTextUnit((float) d, 4294967296L);
    }

    public static final long textUnitFromInt(int i) {
        return packTextUnit(i, 4294967296L);
    }

    public static final boolean hasFontAttributes(SpanStyle spanStyle) {
        return spanStyle.getFontFamily() != null || TextFieldSupport.fontStyle(spanStyle) != null || spanStyle.getFontWeight() != null;
    }

    /**
     * Takes a code point, so supplementary characters work; true for any of the seven punctuation
     * general categories.
     */
    public static boolean isPunctuationCategory(int cp) {
        return Character.getType(cp) == Character.START_PUNCTUATION
                || Character.getType(cp) == Character.END_PUNCTUATION
                || Character.getType(cp) == Character.DASH_PUNCTUATION
                || Character.getType(cp) == Character.OTHER_PUNCTUATION
                || Character.getType(cp) == Character.CONNECTOR_PUNCTUATION
                || Character.getType(cp) == Character.INITIAL_QUOTE_PUNCTUATION
                || Character.getType(cp) == Character.FINAL_QUOTE_PUNCTUATION;
    }

    // Upper bits hold the unit type, lower 32 bits the float value.
    public static final long packTextUnit(float value, long unitType) {
        // The mask stops negative float bits from sign-extending over the type bits; e.g. −1f
        // (0xBF800000) would otherwise set the whole upper half.
        return unitType | ((long) Float.floatToRawIntBits(value) & 4294967295L);
    }

    /**
     * With several changes, the whole old and new text are recorded as one replacement at offset
     * 0. With exactly one change, only the changed span is recorded, and an edit with both ranges
     * empty is skipped. With no changes, nothing is recorded.
     */
    public static final void notifyTextChange(TextUndoManager undoManager, TextFieldCharSequence oldValue, TextFieldCharSequence newValue, TaggedHolder changeTracker, boolean forceNotification) {
        if (((MutableVector) changeTracker.primary).getSize() > 1) {
            undoManager.record(TextFieldSupport.undoOperation(0, oldValue.getText().toString(), newValue.getText().toString(), TextFieldSupport.selection(oldValue), TextFieldSupport.selection(newValue), 0L, false, 32));
        } else if (((MutableVector) changeTracker.primary).getSize() == 1) {
            Change change = (Change) ((MutableVector) changeTracker.primary).getContent()[0];
            long changedRange = TextRangeKt.TextRange(change.getOriginalStart(), change.getOriginalEnd());
            long oldComposition = TextRangeKt.TextRange(change.getPreStart(), change.getPreEnd());
            if (TextRanges.collapsed(changedRange) && TextRanges.collapsed(oldComposition)) {
                return;
            }
            // Old text comes from the original-range span of oldValue and new text from the
            // pre-range span of newValue; only this branch passes forceNotification.
            undoManager.record(TextFieldSupport.undoOperation(TextRanges.min(changedRange), oldValue.subSequence(TextRanges.min(changedRange), TextRanges.max(changedRange)).toString(), newValue.subSequence(TextRanges.min(oldComposition), TextRanges.max(oldComposition)).toString(), TextFieldSupport.selection(oldValue), TextFieldSupport.selection(newValue), 0L, forceNotification, 32));
        }
    }

    /**
     * Snapshots the whole text: partialStartOffset −1 marks a full-text report.
     */
    public static final ExtractedText toExtractedText(TextFieldValue value) {
        ExtractedText res = new ExtractedText();
        res.text = value.getText();
        res.startOffset = 0;
        res.partialEndOffset = value.getText().length();
        res.partialStartOffset = -1;
        // min/max order a reversed selection so that start ≤ end.
        res.selectionStart = TextRanges.min(TextFieldSupport.selection(value));
        res.selectionEnd = TextRanges.max(TextFieldSupport.selection(value));
        // Sets the single-line flag (1) only when the text has no newline.
        res.flags = !StringsKt.contains(value.getText(), '\n', false) ? 1 : 0;
        return res;
    }

}
