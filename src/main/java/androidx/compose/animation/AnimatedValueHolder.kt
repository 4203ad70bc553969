/*
 * Holds a key together with an observable state slot whose value starts as null.
 */
package androidx.compose.animation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class AnimatedValueHolder(val key: Any?) {
    val valueState: MutableState<Any?> = mutableStateOf(null)
}
