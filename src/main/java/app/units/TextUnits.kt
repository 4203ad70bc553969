package app.units

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** Text sizes for Java callers, which see a [TextUnit] as its packed long. */
object TextUnits {
    /**
     * These explicit JvmNames give Java callers plain names. style takes TextUnit parameters, so
     * its name would otherwise be mangled.
     */
    @JvmStatic
    @JvmName("sp")
    fun sp(value: Int): TextUnit = value.sp

    @JvmStatic
    @JvmName("em")
    fun em(value: Double): TextUnit = value.em

    /** A style that sets only size, weight, family, letter spacing and line height. */
    @JvmStatic
    @JvmName("style")
    fun style(fontSize: TextUnit, fontWeight: FontWeight, fontFamily: FontFamily, letterSpacing: TextUnit, lineHeight: TextUnit) =
        TextStyle(fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = letterSpacing, lineHeight = lineHeight)
}
