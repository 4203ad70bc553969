package app.player.ui

import androidx.compose.runtime.MutableState

/** The code field's input: keeps the text and clears the last error. */
class EffectHandler(private val input: MutableState<String>, private val error: MutableState<String?>) : (String) -> Unit {
    override fun invoke(value: String) {
        input.value = value
        // The error is cleared on every change, so a stale message never sits beside new input.
        error.value = null
    }
}
