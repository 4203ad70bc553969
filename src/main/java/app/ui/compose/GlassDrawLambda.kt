/*
 * Packs several glass-surface draw blocks into one (DrawScope) -> Unit object whose id picks the
 * block at each call. 0 draws the top highlight line, 1 overlays a gold wash on drawn content, 2
 * paints an ambient background of three soft glows under a dark vertical shade, and any other id
 * fills a centered gold circle. Colors are fixed at construction.
 */
package app.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.theme.FenvoFenColors

/** Draw blocks of the glass surfaces; [id] selects which one is drawn. */
class GlassDrawLambda(
    private val colors: FenvoFenColors,
    private val id: Int,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        when (id) {
            0 -> with(scope) {
                drawLine(
                    color = colors.glassHighlight.copy(alpha = 0.45f),
                    start = Offset(size.width * 0.08f, 0f),
                    end = Offset(size.width * 0.92f, 0f),
                    strokeWidth = 1.dp.toPx(),
                )
            }
            // Only valid when invoked with a ContentDrawScope, such as from drawWithContent; any
            // other scope fails the cast.
            1 -> with(scope as ContentDrawScope) {
                drawContent()
                drawRect(
                    brush = Brush.verticalGradient(
                        listOf(
                            colors.ambientGoldLight.copy(alpha = 0.05f),
                            Color.Transparent,
                        ),
                    ),
                    size = size.copy(height = size.height * 0.5f),
                )
            }
            2 -> with(scope) {
                val width = size.width
                val height = size.height
                // Radii scale with width only: on a 1000x800 canvas this glow has radius 550 and
                // is centered at (-100, -40), above and left of the corner.
                drawCircle(
                    color = colors.ambientGoldLight.copy(alpha = 0.14f),
                    radius = width * 0.55f,
                    center = Offset(-0.1f * width, -0.05f * height),
                )
                drawCircle(
                    color = colors.ambientGoldDeep.copy(alpha = 0.1f),
                    radius = width * 0.5f,
                    center = Offset(1.1f * width, 1.05f * height),
                )
                drawCircle(
                    color = colors.ambientGold.copy(alpha = 0.08f),
                    radius = width * 0.45f,
                    center = Offset(width * 0.5f, height * 0.45f),
                )
                // With no size given, the shade covers the whole area, darkening the top (0.2) and
                // bottom (0.25) edges.
                drawRect(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color.Black.copy(alpha = 0.2f),
                            Color.Transparent,
                            Color.Black.copy(alpha = 0.25f),
                        ),
                    ),
                )
            }
            else -> with(scope) {
                // Default radius and center: half the smaller side, centered in the area.
                drawCircle(color = colors.ambientGold.copy(alpha = 0.22f))
            }
        }
    }
}
