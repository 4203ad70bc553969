/*
 * Provides themed Compose pieces: a primary button with a gradient fill and a two-part gradient
 * outline, a centred screen header, and a left-aligned title row with an optional trailing slot.
 * Each one reads its palette from LocalFenvoFenColors.current when it composes, so its colours
 * follow whatever value is in scope above it. PrimaryButton hands layout and clicks to a Material3
 * Button but paints all of its look itself. Its enabled and selected flags together decide the
 * click state, the brushes, the scale and the text colour.
 */
package app.ui.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalFenvoFenColors

@Composable
@JvmName("PrimaryButton")
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    icon: ImageVector? = null,
    height: Dp = 52.dp
) {
    val colors = LocalFenvoFenColors.current
    // A selected button is passed to Button as disabled, so it ignores clicks and takes the same
    // muted brushes as a disabled one. Only the text colour tells the two apart.
    val enabledAndNotSelected = enabled && !selected
    // The button shrinks slightly while it cannot be pressed
    val primaryScale by animateFloatAsState(
        targetValue = if (enabledAndNotSelected) 1.0f else 0.99f,
        animationSpec = spring(),
        label = "primary_btn_scale"
    )
    // safeScale is the value that is applied to the layer. While the button is pressable it chases
    // primaryScale, and otherwise it springs towards 1.0f, so the two animations run one after the
    // other.
    val safeScale by animateFloatAsState(
        targetValue = if (enabledAndNotSelected) primaryScale else 1.0f,
        animationSpec = spring(),
        label = "btn_safe_scale"
    )

    // The graphicsLayer scale comes after the size modifiers, so it changes only how the button is
    // drawn, not the space it takes in layout.
    val buttonModifier =
        modifier
            .fillMaxWidth()
            .height(height)
            .graphicsLayer(scaleX = safeScale, scaleY = safeScale)

    // The container is transparent and the padding is zero, so the Box below fills the whole
    // button and paints every pixel of the surface.
    Button(
        onClick = onClick,
        modifier = buttonModifier,
        enabled = enabledAndNotSelected,
        shape = RoundedCornerShape(14.dp),
        colors =
            ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent
            ),
        contentPadding = PaddingValues(0.dp)
    ) {
        // Pressable buttons move from cardBg3 to cardBg2, and muted ones move one step darker,
        // from cardBg2 to cardBg, along the default top-left to bottom-right gradient.
        val backgroundBrush = if (enabledAndNotSelected) {
            Brush.linearGradient(listOf(colors.cardBg3, colors.cardBg2))
        } else {
            Brush.linearGradient(listOf(colors.cardBg2, colors.cardBg))
        }

        val insetHighlightBrush = Brush.linearGradient(
            listOf(Color.White.copy(alpha = 0.15f), Color.White.copy(alpha = 0.03f))
        )

        // The outline is split into two strokes with separate brushes: the left brush covers the
        // left and top edges, and the right brush covers the right and bottom edges.
        val borderLeftBrush = if (enabledAndNotSelected) {
            Brush.linearGradient(listOf(colors.uiFrameGradientStart, colors.uiFrameGradientMid))
        } else {
            Brush.linearGradient(listOf(colors.cardBg2, colors.cardBg))
        }

        val borderRightBrush = if (enabledAndNotSelected) {
            Brush.linearGradient(listOf(colors.uiFrameGradientMid, colors.uiFrameGradientEnd))
        } else {
            Brush.linearGradient(listOf(colors.cardBg, colors.cardBg2))
        }

        // appBg is painted under the gradient, so any translucency in the card colours blends over
        // the app background instead of the transparent container. Because clip comes before
        // drawBehind, the outline strokes centred on the edges are cut in half.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(14.dp))
                .background(color = colors.appBg, shape = RoundedCornerShape(14.dp))
                .background(brush = backgroundBrush, shape = RoundedCornerShape(14.dp))
                .drawBehind {
                    val strokeWidth = 1.dp.toPx()
                    val cornerR = 14.dp.toPx()
                    val inset = 1.dp.toPx()

                    // The highlight ring sits 1dp inside the edge, and its corner radius shrinks
                    // by the same inset so it stays concentric. On a 300dp by 52dp button it is
                    // 298dp by 50dp with 13dp corners.
                    drawRoundRect(
                        brush = insetHighlightBrush,
                        topLeft = Offset(inset, inset),
                        size = Size(size.width - inset * 2, size.height - inset * 2),
                        cornerRadius = CornerRadius(cornerR - inset, cornerR - inset),
                        style = Stroke(strokeWidth)
                    )

                    // The path runs from the bottom of the straight left edge, up and around the
                    // top-left corner, along the top, and around the top-right corner, ending at y
                    // = cornerR on the right edge. Each quadratic curve uses the corner point
                    // itself as its control point.
                    val topLeftPath = Path().apply {
                        moveTo(0f, size.height - cornerR)
                        lineTo(0f, cornerR)
                        quadraticTo(0f, 0f, cornerR, 0f)
                        lineTo(size.width - cornerR, 0f)
                        quadraticTo(size.width, 0f, size.width, cornerR)
                    }
                    drawPath(
                        path = topLeftPath,
                        brush = borderLeftBrush,
                        style = Stroke(
                            width = strokeWidth,
                            cap = StrokeCap.Round,
                            join = StrokeJoin.Round
                        )
                    )

                    // This path starts where topLeftPath ends and finishes where it began, so the
                    // two strokes close the outline with joins at the top-right and bottom-left.
                    val bottomRightPath = Path().apply {
                        moveTo(size.width, cornerR)
                        lineTo(size.width, size.height - cornerR)
                        quadraticTo(
                            size.width,
                            size.height,
                            size.width - cornerR,
                            size.height
                        )
                        lineTo(cornerR, size.height)
                        quadraticTo(0f, size.height, 0f, size.height - cornerR)
                    }
                    drawPath(
                        path = bottomRightPath,
                        brush = borderRightBrush,
                        style = Stroke(
                            width = strokeWidth,
                            cap = StrokeCap.Round,
                            join = StrokeJoin.Round
                        )
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            // Selected wins over everything and gives white text. Otherwise a pressable button
            // uses textSecondary and a disabled one uses textMuted, and the icon gets the same
            // tint.
            val textColor = if (selected) Color.White else {
                if (enabledAndNotSelected) colors.textSecondary else colors.textMuted
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The icon is fixed at 18dp and does not scale with the button
                // height.
                if (icon != null) {
                    // contentDescription is null because the Text beside the icon already labels
                    // the button.
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        tint = textColor,
                        modifier = Modifier.size(18.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
                Text(text = text, color = textColor, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * Stacks, centred, an optional drawable, a gradient title, and optional subtitle and caption
 * lines. Each optional part adds its spacer only when it is present, so a missing part leaves no
 * gap. The caption's 6dp gap applies whether or not a subtitle is shown.
 */
@Composable
@JvmName("ScreenHeader")
fun ScreenHeader(
    title: String,
    subtitle: String?,
    caption: String? = null,
    iconRes: Int? = null,
    iconSize: Dp = 72.dp,
    modifier: Modifier = Modifier
) {
    val colors = LocalFenvoFenColors.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (iconRes != null) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(iconSize)
            )
            // The 14dp gap goes with the image, so a header with no icon starts straight at the
            // title.
            Spacer(modifier = Modifier.height(14.dp))
        }

        // A brush in TextStyle fills the glyphs with a three-stop gradient instead of one solid
        // colour.
        val titleStyle =
            TextStyle(
                brush = Brush.linearGradient(listOf(colors.textGradientStart, colors.textGradientMid, colors.textGradientEnd)),
                fontSize = 34.sp,
                fontWeight = FontWeight.Black,
                letterSpacing = 0.5.sp
            )
        Text(text = title, style = titleStyle, textAlign = TextAlign.Center)
        subtitle?.let {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = it,
                color = colors.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }
        caption?.let {
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = it,
                color = colors.textMuted,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.5.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Lays out a fixed gradient title and an optional muted subtitle on the left, with optional
 * trailing content on the right. None of the parameters has a default, so every caller passes all
 * three, with null to leave out the subtitle or the trailing content.
 */
@Composable
fun ScreenTitleRow(
    subtitle: String?,
    modifier: Modifier,
    trailing: (@Composable () -> Unit)?
) {
    val colors = LocalFenvoFenColors.current
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) makes the text column take all the width that the trailing content leaves
        // free. This pushes the trailing content to the end of the row at its natural size.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val titleStyle =
                TextStyle(
                    brush = Brush.linearGradient(listOf(colors.textGradientStart, colors.textGradientMid, colors.textGradientEnd)),
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Black,
                    letterSpacing = 0.3.sp
                )
            // The title text is fixed here, unlike ScreenHeader, which takes its title as a
            // parameter.
            Text(text = "Offline Library", style = titleStyle)
            subtitle?.let {
                Spacer(modifier = Modifier.height(2.dp))
                Text(text = it, color = colors.textMuted, fontSize = 12.sp)
            }
        }
        // When trailing is null, nothing is drawn after the column, and the column fills the whole
        // row.
        trailing?.invoke()
    }
}
