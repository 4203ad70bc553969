/*
 * Holds a zero constant and an eleven-character ID pattern.
 */
package app.stream

import java.util.regex.Pattern

internal object VideoIdUtil {
    val UNSET = 0
    private val ID_REGEX = Pattern.compile("^[\\w-]{11}$")
}
