/*
 * Draws one fixed text label chosen by index; the RowScope parameter is accepted but not read.
 */
package stream

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.theme.FenvoFenColors

// Label of a text button; the index selects which one.
class RowButtonContent(val colors: FenvoFenColors, val index: Int) {
    @Composable
    operator fun invoke(scope: RowScope) {
        when (index) {
            0 -> {
                Text("Dismiss", color = colors.buttonText, fontSize = 12.sp)
            }
            1 -> {
                Text("Cancel all", color = colors.buttonText, fontSize = 12.sp)
            }
            else -> {
                Text("Request a demo →", color = colors.primary.copy(alpha = 0.85f), fontSize = 13.sp)
            }
        }
    }
}
