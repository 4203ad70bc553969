/*
 * Implements a one-argument function whose behaviour is selected by mode, with one shared instance
 * per mode exposed from the companion. Modes 0 and 3 return the argument unchanged, while modes 1,
 * 6 and 7 ignore it and return a fixed value. Modes 2, 4 and 5 convert between colors, transform
 * origins and animation vectors. Mode 8 calls the argument, and modes 9 and 10 test for
 * EnterExitState.Visible.
 */
package androidx.compose.animation

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.spring
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.graphics.colorspace.ColorSpaces

/**
 * Single-argument function shared by several conversions; [mode] selects the conversion.
 */
class TypeConverterFunction(val mode: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> value
            1 -> IntSize(0, 0)
            2 -> {
                // The color is converted to Oklab first and packed with alpha as the first vector
                // component, followed by red, green and blue.
                val converted = (value as Color).convert(ColorSpaces.Oklab)
                val red = converted.red
                val green = converted.green
                val blue = converted.blue
                val alpha = converted.alpha
                AnimationVector4D(alpha, red, green, blue)
            }
            3 -> value
            4 -> {
                val origin = value as TransformOrigin
                AnimationVector2D(origin.pivotFractionX, origin.pivotFractionY)
            }
            5 -> {
                val vector = value as AnimationVector2D
                // Inverse of mode 4: v1 becomes pivotFractionX and v2 becomes pivotFractionY, so a
                // vector (0.5, 1.0) gives pivot fractions 0.5 and 1.0.
                TransformOrigin(vector.v1, vector.v2)
            }
            // A new default spring spec is created on every call.
            6 -> spring<Any?>()
            7 -> AnimationSpecDefaults.defaultSpec
            // The function is called for its side effect and its result is discarded, so this mode
            // always returns Unit.
            8 -> {
                (value as () -> Any?).invoke()
                Unit
            }
            // Mode 9, mode 10 and any mode above 10 return true only for Visible.
            9 -> value as EnterExitState == EnterExitState.Visible
            else -> value as EnterExitState == EnterExitState.Visible
        }
    }

    /**
     * Preallocated instances let callers share one object per mode instead of allocating a new
     * function each time.
     */
    companion object {
        @JvmField
        val BOOLEAN_CONVERTER = TypeConverterFunction(0)

        @JvmField
        val INT_SIZE_CONVERTER = TypeConverterFunction(1)

        @JvmField
        val COLOR_CONVERTER = TypeConverterFunction(2)

        @JvmField
        val IDENTITY_CONVERTER = TypeConverterFunction(3)

        @JvmField
        val TRANSFORM_ORIGIN_CONVERTER = TypeConverterFunction(4)

        @JvmField
        val TRANSFORM_ORIGIN_PAIR_CONVERTER = TypeConverterFunction(5)

        @JvmField
        val PADDING_CONVERTER = TypeConverterFunction(6)

        @JvmField
        val ANIMATION_VECTOR_CONVERTER = TypeConverterFunction(7)

        @JvmField
        val ACTION_CONVERTER = TypeConverterFunction(8)

        @JvmField
        val VISIBILITY_CONVERTER = TypeConverterFunction(9)

        @JvmField
        val VISIBILITY_STATE_CONVERTER = TypeConverterFunction(10)
    }
}
