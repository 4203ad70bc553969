package app.render

import androidx.compose.ui.platform.PlatformTextInputSessionScope
import androidx.compose.ui.platform.establishTextInputSession

import kotlinx.coroutines.CoroutineScope

// Establishes the text input session for the node; never returns normally.
fun SuspendBlockContinuation(
    node: TextFieldModifierNode,
    body: InputSessionBlock
): suspend CoroutineScope.() -> Nothing = {
    node.establishTextInputSession(body)
}

/** The session that a text input node runs while it has the input method. */
typealias InputSessionBlock = suspend PlatformTextInputSessionScope.() -> Nothing
