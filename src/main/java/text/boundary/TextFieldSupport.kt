@file:JvmName("TextFieldSupport")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package text.boundary

import androidx.compose.foundation.text.input.TextFieldCharSequence
import androidx.compose.foundation.text.input.internal.undo.TextUndoOperation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.TextUnit

// What TextFieldHelpers, in Java, reads of TextUnit, SpanStyle, the text field values and
// the undo record: their own JVM forms are name-mangled or synthetic.

fun rawType(unit: Long): Long = TextUnit(unit).rawType

/**
 * Only the unit types are compared, so 12.sp and 14.sp count as the same type.
 */
fun sameType(a: Long, b: Long): Boolean = TextUnit(a).type == TextUnit(b).type

fun typeName(unit: Long): String = TextUnit(unit).type.toString()

fun fontStyle(style: SpanStyle): FontStyle? = style.fontStyle

fun selection(value: TextFieldValue): TextRange = value.selection

fun selection(text: TextFieldCharSequence): TextRange = text.selection

/** A TextUndoOperation; bit 32 of [defaults] leaves its time at now. */
fun undoOperation(index: Int, preText: String, postText: String, preSelection: Long, postSelection: Long, timeInMillis: Long, canMerge: Boolean, defaults: Int) =
    if (defaults and 32 != 0) {
        // Only the 32 flag of defaults is read: 33 still takes this branch, 1 does not, and here
        // timeInMillis is ignored.
        TextUndoOperation(index, preText, postText, TextRange(preSelection), TextRange(postSelection), canMerge = canMerge)
    } else {
        TextUndoOperation(index, preText, postText, TextRange(preSelection), TextRange(postSelection), timeInMillis, canMerge)
    }
