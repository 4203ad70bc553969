@file:JvmName("TextRanges")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package text.boundary

import androidx.compose.ui.text.TextRange

// TextRange's members as Java calls them on a packed range: the value class's own JVM names are
// name-mangled.

fun start(range: Long) = TextRange(range).start

fun end(range: Long) = TextRange(range).end

/**
 * min and max put the ends in order: start 5, end 2 gives min 2 and max 5.
 */
fun min(range: Long) = TextRange(range).min

fun max(range: Long) = TextRange(range).max

fun length(range: Long) = TextRange(range).length

fun collapsed(range: Long) = TextRange(range).collapsed

fun intersects(range: Long, other: Long) = TextRange(range).intersects(TextRange(other))

fun contains(range: Long, other: Long) = TextRange(range).contains(TextRange(other))

/**
 * The end offset is outside the range: the range from 2 to 5 contains 2, 3 and 4.
 */
fun contains(range: Long, offset: Int) = TextRange(range).contains(offset)
