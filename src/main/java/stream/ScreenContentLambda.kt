/*
 * Draws one of four icons or a placeholder text, chosen by a number, with every tint or color
 * taken from the shared theme colors.
 */
package stream

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Link
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.FenvoFenColors
import app.render.AppIcons

/**
 * invoke is an operator, so an instance can be called like a composable lambda.
 */
internal class ScreenContentLambda(
    private val colors: FenvoFenColors,
    private val caseIndex: Int
) {
    // caseIndex picks which small piece of screen content this instance draws
    @Composable
    operator fun invoke() {
        // Only 0 to 3 have their own branch; any other value, including negatives, falls through,
        // so caseIndex 7 draws the 22 dp link icon at 45 percent primary alpha.
        when (caseIndex) {
            0 -> Icon(Icons.Filled.Close, "Cancel", tint = colors.textMuted)
            1 -> Icon(AppIcons.play, "Play", tint = colors.primary)
            2 -> Icon(Icons.Filled.Delete, "Delete", tint = colors.textMuted)
            // The only text case, drawn in the muted color at 14 sp.
            3 -> Text("Paste secure code...", color = colors.textMuted, fontSize = 14.sp)
            else -> Icon(Icons.Filled.Link, null, modifier = Modifier.size(22.dp), tint = colors.primary.copy(alpha = 0.45f))
        }
    }
}
