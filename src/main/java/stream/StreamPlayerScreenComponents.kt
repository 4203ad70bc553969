/*
 * Wraps Material's IconButton so a click handler may return any value, which is ignored.
 */
package stream

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** The icon buttons of the saved-video rows. */
internal object StreamPlayerScreenComponents {
    @Composable
    fun Button(onClick: () -> Any?, enabled: Boolean = true, content: ScreenContentLambda) {
        IconButton(onClick = { onClick() }, enabled = enabled) { content() }
    }
}
