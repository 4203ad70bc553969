/*
 * For kind 0, a Float in seconds becomes rounded milliseconds and is passed to the callback, so
 * 2.5f gives 2500. Any other kind wraps the callback in CallbackDisposeResult.
 */
package app.player.ui

import effects.CallbackDisposeResult
import kotlin.math.roundToLong

class ProgressCallback(
    private val kind: Int,
    private val callback: (Long) -> Unit,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // seconds to milliseconds
            val progressMs = ((value as Float) * 1000).roundToLong()
            callback(progressMs)
            Unit
        }

        else -> {
            // The constant 2 is passed through unchanged.
            CallbackDisposeResult(callback, 2)
        }
    }
}
