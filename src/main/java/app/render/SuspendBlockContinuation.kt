package app.render

import androidx.compose.ui.platform.d1_2

import kotlinx.coroutines.CoroutineScope

// Establishes the text input session for the node; never returns normally.
fun SuspendBlockContinuation(
    outer2: TextFieldModifierNode,
    body: InputSessionBlock
): suspend CoroutineScope.() -> Nothing = {
    d1_2.a(outer2, body)
}
