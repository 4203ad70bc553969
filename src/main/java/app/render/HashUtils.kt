package app.render

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.ui.graphics.vector.ImageVector

/** The shared steps of the colour holders' hashCode and toString. */
object HashUtils {
    /** One step of the 31-multiplier fold: the value's hash is added, then the sum multiplied. */
    @JvmStatic
    fun combine(hash: Int, value: Any, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    /**
     * Appends in argument order, e.g. ("red", ", ", "1.0", ")") gives "red, 1.0)".
     */
    @JvmStatic
    fun appendPair(sb: StringBuilder, value: String, label: String, value2: String, label2: String) {
        sb.append(value).append(label).append(value2).append(label2)
    }

    /** The icon of the demo form's e-mail field. */
    @JvmStatic
    fun emailIcon(): ImageVector = Icons.Filled.Email
}
