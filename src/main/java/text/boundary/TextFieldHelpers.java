package text.boundary;

import app.render.ChangeRange;
import app.render.TaggedHolder;

import app.security.ListComposables;

import android.view.inputmethod.ExtractedText;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.unit.TextUnit;

import events.TextEditEvent;

import strings.CharSearch;

import textinput.EditListener;
import textinput.TextChangeSink;
import textinput.TextValue;

import units.Checks;
import units.UnitTypes;

public abstract class TextFieldHelpers {

    /**
     * A raw type of 0 marks an Unspecified unit, which no operation accepts.
     */
    public static final void requireSpecified(long sp) {
        if (TextUnit.getRawType_impl(sp) == 0L) {
            Checks.fail("Cannot perform operation for Unspecified type.");
        }
    }

    /**
     * Both units must be specified and of the same type. Mixed types fail with both type names in
     * the message.
     */
    public static final void requireSameType(long a, long b) {
        if (TextUnit.getRawType_impl(a) == 0L || TextUnit.getRawType_impl(b) == 0L) {
            Checks.fail("Cannot perform operation for Unspecified type.");
        }
        if (!UnitTypes.isSame(TextUnit.getType_UIouoOA(a), TextUnit.getType_UIouoOA(b))) {
            Checks.fail("Cannot perform operation for " + UnitTypes.describe(TextUnit.getType_UIouoOA(a)) + " and " + UnitTypes.describe(TextUnit.getType_UIouoOA(b)));
        }
    }

    public static final long textUnitFromDouble(double d) {
        // Narrowing to float can lose precision for large or finely fractional doubles.
        return packTextUnit((float) d, 4294967296L);
    }

    public static final long textUnitFromInt(int i) {
        return packTextUnit(i, 4294967296L);
    }

    public static final boolean hasFontAttributes(SpanStyle spanStyle) {
        return spanStyle.getFontFamily() != null || spanStyle.getFontStyle_4Lr2A7w() != null || spanStyle.getFontWeight() != null;
    }

    /**
     * Takes a code point and accepts the seven Unicode punctuation categories only. Symbols such
     * as '+' or '$' return false.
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
        return TextUnit.constructor_impl(unitType | ((long) Float.floatToRawIntBits(value) & 4294967295L));
    }

    /**
     * With no batched commands nothing is emitted. forceNotification is honoured only in the
     * single-command path.
     */
    public static final void notifyTextChange(TextChangeSink $this$notifyTextChange, TextValue oldValue, TextValue newValue, EditListener mBatchingEditsListener, boolean forceNotification) {
        if (((MutableVector) ((TaggedHolder) mBatchingEditsListener).primary).getSize() > 1) {
            // Several batched commands are reported as one whole-text replacement starting at
            // offset 0.
            $this$notifyTextChange.emit(new TextEditEvent(0, oldValue.text.toString(), newValue.text.toString(), oldValue.selection, newValue.selection, 0L, false, 32));
        } else if (((MutableVector) ((TaggedHolder) mBatchingEditsListener).primary).getSize() == 1) {
            ChangeRange editCommand$ui_text_release = (ChangeRange) ((MutableVector) ((TaggedHolder) mBatchingEditsListener).primary).content[0];
            long changedRange = ListComposables.packRange(editCommand$ui_text_release.originalStart, editCommand$ui_text_release.originalEnd);
            ChangeRange change = (ChangeRange) ((MutableVector) ((TaggedHolder) mBatchingEditsListener).primary).content[0];
            long oldComposition = ListComposables.packRange(change.start, change.end);
            // Nothing was removed and nothing was inserted, so no event is sent.
            if (TextRange.getCollapsed_impl(changedRange) && TextRange.getCollapsed_impl(oldComposition)) {
                return;
            }
            $this$notifyTextChange.emit(new TextEditEvent(TextRange.getMin_impl(changedRange), oldValue.subSequence(TextRange.getMin_impl(changedRange), TextRange.getMax_impl(changedRange)).toString(), newValue.subSequence(TextRange.getMin_impl(oldComposition), TextRange.getMax_impl(oldComposition)).toString(), oldValue.selection, newValue.selection, 0L, forceNotification, 32));
        }
    }

    public static final ExtractedText toExtractedText(TextFieldValue $this$toExtractedText) {
        ExtractedText res = new ExtractedText();
        res.text = $this$toExtractedText.getText();
        res.startOffset = 0;
        res.partialEndOffset = $this$toExtractedText.getText().length();
        // -1 tells the input method that the whole text replaces its copy.
        res.partialStartOffset = -1;
        // Min and max keep start at or below end for a reversed selection.
        res.selectionStart = TextRange.getMin_impl($this$toExtractedText.getSelection_d9O1mEE());
        res.selectionEnd = TextRange.getMax_impl($this$toExtractedText.getSelection_d9O1mEE());
        // Sets ExtractedText.FLAG_SINGLE_LINE only when the text has no newline.
        res.flags = !CharSearch.containsChar($this$toExtractedText.getText(), '\n') ? 1 : 0;
        return res;
    }

}
