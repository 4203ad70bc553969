/*
 * A reusable (T) -> Unit setter. It first writes the value into target, then passes the other four
 * states to StreamActions.onInputChanged.
 */
package stream

import androidx.compose.runtime.MutableState
import streaming.StreamActions

private class StateSetterCallback<T>(
    val index: Int,
    private val target: MutableState<T>,
    private val secondState: MutableState<Any?>,
    private val thirdState: MutableState<Any?>,
    private val fourthState: MutableState<Any?>,
    private val fifthState: MutableState<Any?>,
) : (T) -> Unit {
    override fun invoke(value: T) {
        target.value = value
        StreamActions.onInputChanged(secondState, thirdState, fourthState, fifthState)
    }
}
