/*
 * Renders a rounded glass-style card that stacks its content in a top-start column, using theme
 * colors from LocalFenvoFenColors. The modifier chain clips to the card shape first, so the
 * gradient fill, border and both drawn effects stay inside the rounded corners. Padding comes
 * last, so it insets only the children while the draw blocks still see the full card size. A
 * highlight line is drawn behind the content and a faint gold wash over it.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalFenvoFenColors

@Composable
@JvmName("GlassCard")
fun GlassCard(
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 18.dp,
    borderColor: Color? = null,
    padding: Dp = 20.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = LocalFenvoFenColors.current

    // A supplied border color keeps its hue but gets a fixed alpha of 0.55 (0.35 for the deep
    // end). Without one, the theme's gold tones are used at 0.30 and 0.25.
    val borderLight = borderColor?.copy(alpha = 0.55f) ?: colors.ambientGoldLight.copy(alpha = 0.30f)
    val borderDeep = borderColor?.copy(alpha = 0.35f) ?: colors.ambientGoldDeep.copy(alpha = 0.25f)
    val cardShape = RoundedCornerShape(cornerRadius)

    Column(
        modifier = modifier
            .clip(cardShape)
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(colors.glassCard, colors.glassCard.copy(alpha = colors.glassCard.alpha * 0.55f))
                )
            )
            .border(
                width = 1.dp,
                brush = Brush.linearGradient(
                    colors = listOf(borderLight, borderDeep)
                ),
                shape = cardShape,
            )
            .drawBehind {
                // Spans 8% to 92% of the top edge, e.g. 24 to 276 px on a 300 px wide card.
                drawLine(
                    color = colors.glassHighlight.copy(alpha = 0.45f),
                    start = Offset(size.width * 0.08f, 0f),
                    end = Offset(size.width * 0.92f, 0f),
                    strokeWidth = 1.dp.toPx(),
                )
            }
            .drawWithContent {
                // Content is drawn first so the top-half gold wash lies on top of it.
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
            .padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content,
    )
}
