package stream

import android.os.Parcel
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * Writes span attributes into a parcel, as Compose's clipboard code does (its helper is internal):
 * a byte, a float, or a text unit as its type byte then its value.
 */
class EncodeHelper {
    /**
     * One parcel per helper, written in call order, so a reader must take the fields back in the
     * same order.
     */
    var parcel: Parcel = Parcel.obtain()

    fun encode(byte: Byte) = parcel.writeByte(byte)

    fun encode(float: Float) = parcel.writeFloat(float)

    fun encode(textUnit: TextUnit) {
        val type = textUnit.type
        encode(
            when (type) {
                TextUnitType.Sp -> 1.toByte()
                TextUnitType.Em -> 2.toByte()
                else -> 0.toByte()
            }
        )
        // An Unspecified unit is only its type byte 0; Sp and Em are followed by their float
        // value.
        if (type != TextUnitType.Unspecified) encode(textUnit.value)
    }
}
