/*
 * Fills the whole screen with the theme's background color, paints GlassDrawLambda's drawing for
 * the theme colors behind it, and insets the caller's content by 16 dp on every side.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.unit.dp
import app.theme.LocalFenvoFenColors
import app.ui.compose.GlassDrawLambda

/** The screens' full-screen backdrop: the app background with its ambient glow (GlassDrawLambda 2). */
@Composable
fun ScreenBackground(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    val colors = LocalFenvoFenColors.current
    // Padding comes last in the chain, so the color and the glow cover the full box and only the
    // content is inset.
    Box(modifier.fillMaxSize().background(colors.background).drawBehind(GlassDrawLambda(colors, 2)).padding(16.dp)) {
        content()
    }
}
