package streaming

import androidx.compose.runtime.MutableState

/** What the Play tab does when the code changes: the last error and result states are cleared. */
object StreamActions {
    fun onInputChanged(vararg states: MutableState<Any?>) {
        // Every state given is set to null; with none given, nothing happens.
        states.forEach { it.value = null }
    }
}
