/*
 * Reads color and float attributes for a vector drawable from a TypedArray, and returns a default
 * when the current XML element lacks the attribute. Each load ORs the array's
 * changing-configuration flags into config, so after parsing config holds the union of
 * configuration changes that affect the values read; updateConfig adds flags from other sources.
 * Equality and hashing use both the parser and config.
 */
package vector.xml

import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.util.Log
import android.util.TypedValue
import androidx.compose.ui.graphics.vector.PathParser
import androidx.core.content.res.TypedArrayUtils

class AndroidVectorParser(val xmlParser: XmlResourceParser) {
    /**
     * Bit mask of configuration-change flags; it only ever grows, because every update is a
     * bitwise OR.
     */
    var config = 0
    val buffer = PathParser()

    fun loadComplexColor(
        array: TypedArray,
        theme: Resources.Theme?,
        attrName: String,
        resId: Int,
    ): ComplexColor {
        val res = if (TypedArrayUtils.hasAttribute(xmlParser, attrName)) {
            val value = TypedValue()
            array.getValue(resId, value)
            // A value typed as a color int is used directly. Anything else is treated as a
            // resource reference, and an inflate that throws or returns null falls back to
            // ComplexColor(null, 0).
            if (value.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
                // It's a single color!
                ComplexColor(null, value.data)
            } else {
                val id = array.getResourceId(resId, 0)
                try {
                    ComplexColor.inflate(array.resources, id, theme)
                } catch (e: Exception) {
                    Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e)
                    null
                } ?: ComplexColor(null, 0)
            }
        } else {
            ComplexColor(null, 0)
        }
        // Runs on every path, including the missing-attribute default; for example, config 0x4
        // with flags 0x80 becomes 0x84.
        config = config or array.changingConfigurations
        return res
    }

    fun loadFloat(array: TypedArray, attrName: String, resId: Int, default: Float): Float =
        (if (TypedArrayUtils.hasAttribute(xmlParser, attrName)) array.getFloat(resId, default) else default)
            .also { config = config or array.changingConfigurations }

    fun updateConfig(flags: Int) {
        config = flags or config
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AndroidVectorParser) {
            return false
        }
        if (xmlParser != other.xmlParser) {
            return false
        }
        return config == other.config
    }

    override fun hashCode(): Int = xmlParser.hashCode() * 31 + config.hashCode()

    override fun toString(): String = "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
}
