/*
 * Draws the two texts on a full-size canvas through WatermarkDrawer. It passes an angle that
 * sweeps 0 to 360 degrees every 24 seconds, and labels the canvas for accessibility with both
 * texts.
 */
package app.player.widgets

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.player.ui.WatermarkDrawer

/** The viewer's two texts drifting over the video, drawn by WatermarkDrawer. */
@Composable
fun WatermarkOverlay(primary: String, secondary: String) {
    // Linear easing keeps the turn at a steady 15 degrees per second, and each repeat restarts at
    // 0 after 360.
    val angle = rememberInfiniteTransition(label = "watermark")
        .animateFloat(0f, 360f, infiniteRepeatable(tween(24_000, easing = LinearEasing)), label = "watermark_angle")
    val drawer = WatermarkDrawer(angle, primary, secondary, null)
    Canvas(Modifier.fillMaxSize().semantics { contentDescription = "Watermark: $primary · $secondary" }) { drawer(this) }
}
