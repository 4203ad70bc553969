/*
 * Draws an animated watermark onto a Compose DrawScope: a centred block of title, subtitle and
 * optional footer that drifts and tilts, plus one combined line repeated in all four corners. The
 * class is a function object of type (DrawScope) -> Unit, so it can be passed wherever a draw
 * lambda is expected. Each call reads animation.value and turns it into a phase that drives every
 * offset. Each string is drawn twice, first with a dark outline paint and then with its fill paint
 * on top.
 */
package app.player.ui

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Dessine le filigrane animé (titre, sous-titre, footer) en diagonale.
 */
internal class WatermarkDrawer(
    private val animation: State<Float>,
    private val title: String,
    private val subtitle: String,
    private val footer: String?
) : (DrawScope) -> Unit {
    /**
     * All paints are built again on every call, so the drawer keeps no state between frames apart
     * from its constructor values.
     */
    override fun invoke(drawScope: DrawScope) {
        val width = drawScope.size.width
        val height = drawScope.size.height
        // animation.value is taken as degrees. For example, 90 gives a phase of about 1.5708
        // radians.
        val phase = animation.value * (PI.toFloat() / 180f)
        // shiftDegrees is used below as a pixel offset between -14 and 14. At phase 1.5708,
        // sin(3.2987) ≈ -0.1565, giving about -2.19.
        val shiftDegrees = sin(phase * 2.1f) * 14f
        // centerX swings between 28% and 72% of the width, and centerY between 32% and 68% of the
        // height. At phase 1.5708 they are 0.72 times the width and about 0.426 times the height.
        val centerX = width * (0.5f + 0.22f * sin(phase))
        val centerY = height * (0.5f + 0.18f * cos(phase * 1.27f))

        // strokePaint is never drawn with directly. It only acts as a template for the three
        // outline copies below.
        val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 4f
            color = Color.Black.copy(alpha = 0.55f).toArgb()
            typeface = Typeface.MONOSPACE
        }

        val basePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color(0xFF3B82F6).copy(alpha = 0.26f).toArgb()
            typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD)
            textSize = 38f
        }

        val subtitlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.White.copy(alpha = 0.24f).toArgb()
            typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD)
            textSize = 28f
        }

        val footerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.White.copy(alpha = 0.14f).toArgb()
            typeface = Typeface.MONOSPACE
            textSize = 22f
        }

        // Contour copies of the stroke paint, one per text size
        val footerStrokePaint = Paint(strokePaint).apply {
            strokeWidth = 3f
            // Each outline copy must use the same textSize as its fill paint, otherwise the
            // outline would not line up with the glyphs drawn over it.
            textSize = 22f
        }

        val titleStrokePaint = Paint(strokePaint).apply {
            strokeWidth = 4f
            textSize = 38f
        }

        val subtitleStrokePaint = Paint(strokePaint).apply {
            strokeWidth = 4f
            textSize = 28f
        }

        // 1) Filigrane diagonal au centre (bien visible)
        drawScope.drawIntoCanvas { canvas ->
            val native = canvas.nativeCanvas
            // save and restore confine the translate and rotate to the centre block, so the corner
            // text uses plain canvas coordinates.
            native.save()
            native.translate(centerX, centerY)
            // The tilt stays within -7 to +7 degrees.
            native.rotate(sin(phase * 1.8f) * 7f)

            // The width is measured with the fill paint, and drawing at -width/2 centres the
            // text's ink bounds on the moving origin.
            val titleWidth = Rect().also { basePaint.getTextBounds(title, 0, title.length, it) }.width()
            // Baselines at -10, 32 and 64 stack the three lines below the animated centre.
            native.drawText(title, -titleWidth / 2f, -10f, titleStrokePaint)
            native.drawText(title, -titleWidth / 2f, -10f, basePaint)

            val subtitleWidth = Rect().also { subtitlePaint.getTextBounds(subtitle, 0, subtitle.length, it) }.width()
            native.drawText(subtitle, -subtitleWidth / 2f, 32f, subtitleStrokePaint)
            native.drawText(subtitle, -subtitleWidth / 2f, 32f, subtitlePaint)

            // With a null footer the centre block has two lines, and the corner string leaves the
            // footer out as well.
            if (footer != null) {
                val footerWidth = Rect().also { footerPaint.getTextBounds(footer, 0, footer.length, it) }.width()
                native.drawText(footer, -footerWidth / 2f, 64f, footerStrokePaint)
                native.drawText(footer, -footerWidth / 2f, 64f, footerPaint)
            }
            native.restore()
        }

        // 2) Mini-marquage en coins
        drawScope.drawIntoCanvas { canvas ->
            val native = canvas.nativeCanvas
            // For example, title "A", subtitle "B" and a null footer join into "A • B".
            val tinyBase = listOfNotNull(title, subtitle, footer).joinToString(" • ")
            // Corner text is drawn at the footer's 22-pixel size, so it is measured with
            // footerPaint. The width right-aligns the two right-hand copies.
            val textWidth = Rect().also { footerPaint.getTextBounds(tinyBase, 0, tinyBase.length, it) }.width().toFloat()

            native.drawText(tinyBase, 16f + shiftDegrees, 28f + shiftDegrees * 0.5f, footerStrokePaint)
            native.drawText(tinyBase, 16f + shiftDegrees, 28f + shiftDegrees * 0.5f, footerPaint)

            // With a width of 1000, a textWidth of 300 and a shift of -2.19, x = 1000 - 300 - 16 +
            // 2.19 = 686.19.
            native.drawText(
                tinyBase,
                width - textWidth - 16f - shiftDegrees,
                28f - shiftDegrees * 0.4f,
                footerStrokePaint
            )
            native.drawText(
                tinyBase,
                width - textWidth - 16f - shiftDegrees,
                28f - shiftDegrees * 0.4f,
                footerPaint
            )

            // The bottom copies sit on a baseline 16 pixels above the bottom edge. They move in
            // opposite vertical directions because of the signs of their 0.6 factors.
            native.drawText(
                tinyBase,
                16f + shiftDegrees + shiftDegrees * 0.3f,
                height - 16f + shiftDegrees * 0.6f,
                footerStrokePaint
            )
            native.drawText(
                tinyBase,
                16f + shiftDegrees + shiftDegrees * 0.3f,
                height - 16f + shiftDegrees * 0.6f,
                footerPaint
            )

            native.drawText(
                tinyBase,
                width - textWidth - 16f - shiftDegrees,
                height - 16f - shiftDegrees * 0.6f,
                footerStrokePaint
            )
            native.drawText(
                tinyBase,
                width - textWidth - 16f - shiftDegrees,
                height - 16f - shiftDegrees * 0.6f,
                footerPaint
            )
        }
    }
}
