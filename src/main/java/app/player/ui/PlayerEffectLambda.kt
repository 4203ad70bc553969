/*
 * A single function object whose kind, fixed at construction, decides how target and flag are read
 * and what the receiver must be. Kind 0 ignores the receiver and returns a non-null result object,
 * while kind 1 and every other kind act on the receiver and return Unit. Because every cast is
 * unchecked, a target or receiver of the wrong type for the kind throws ClassCastException when
 * invoked.
 */
package app.player.ui

import android.app.Activity
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.theme.FenvoFenColors

/**
 * Behaviour is chosen by kind. With kind 0 it toggles immersive system bars on the Activity in
 * target. With kind 1 it attaches the ExoPlayer to a PlayerView. Any other kind draws an outline
 * using FenvoFenColors.
 */
class PlayerEffectLambda(
    private val kind: Int,
    private val target: Any?,
    private val flag: Boolean,
) : (Any?) -> Any? {
    /**
     * This constructor always passes kind 2, so it reaches only the outline branch, with the
     * colors as target.
     */
    constructor(flag: Boolean, target: FenvoFenColors) : this(2, target, flag)

    override fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> {
            // The cast is nullable, so a null target takes the EmptyDisposable path rather than
            // throwing.
            val activity = target as Activity?
            val window = activity?.window
            if (window != null) {
                val insetsController = WindowInsetsControllerCompat(window, window.decorView)
                if (flag) {
                    // Immersive mode: draw behind and hide the system bars
                    WindowCompat.setDecorFitsSystemWindows(window, false)
                    insetsController.hide(WindowInsetsCompat.Type.systemBars())
                    // With this behaviour a swipe brings the hidden bars back only for a while,
                    // rather than leaving them shown.
                    insetsController.systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                } else {
                    // Leaving immersive mode runs the steps in reverse order: show the bars first,
                    // then let the decor fit the system windows again.
                    insetsController.show(WindowInsetsCompat.Type.systemBars())
                    WindowCompat.setDecorFitsSystemWindows(window, true)
                }
                // When a window exists the result carries the same controller and window used
                // above; otherwise EmptyDisposable(0) is returned, so callers never get null.
                DisposeCallback(1, insetsController, window)
            } else {
                EmptyDisposable(0)
            }
        }

        1 -> {
            val view = receiver as PlayerView
            view.player = target as ExoPlayer
            // flag picks the resize mode: 4 when true, 0 when false.
            view.resizeMode = if (flag) {
                4
            } else {
                0
            }
            Unit
        }

        else -> {
            val drawScope = receiver as DrawScope
            // When flag is false nothing is drawn, and target is never cast.
            if (flag) {
                val colors = target as FenvoFenColors
                // The outline colour keeps its hue but is drawn at 30% opacity.
                val color = colors.outline.copy(alpha = 0.3f)
                with(drawScope) {
                    // Sizes are converted with the draw scope's density: at density 2.0 the corner
                    // radius is 28px and the stroke 2px.
                    val radius = 14.dp.toPx()
                    drawRoundRect(
                        color = color,
                        cornerRadius = CornerRadius(radius, radius),
                        style = Stroke(width = 1.dp.toPx()),
                    )
                }
            }
            Unit
        }
    }
}
