/*
 * Draws an icon button on a translucent black circle and fades it to 40% opacity while disabled;
 * the click handler and the enabled flag go straight to IconButton.
 */
package app.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color

/** A round icon button over the video; dimmed while disabled. */
@Composable
fun OverlayIconButton(onClick: () -> Unit, enabled: Boolean, content: @Composable () -> Unit) {
    // The background comes before alpha in the chain, so the circle is drawn outside the alpha
    // layer and only the icon fades.
    IconButton(
        onClick = onClick,
        enabled = enabled,
        modifier = Modifier.background(Color.Black.copy(alpha = 0.55f), CircleShape).alpha(if (enabled) 1f else 0.4f),
        content = content,
    )
}
