package app.graphics

import androidx.compose.ui.graphics.Color

/** Packs a 32-bit ARGB value into the long that a Compose [Color] holds. */
object ColorConverter {
    /**
     * Color(Long) reads the low 32 bits as ARGB. The packed ULong value is returned as a signed
     * Long.
     */
    @JvmStatic
    fun fromArgbLong(argb: Long): Long = Color(argb).value.toLong()

    @JvmStatic
    fun fromArgbInt(argb: Int): Long = Color(argb).value.toLong()
}
