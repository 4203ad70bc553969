package stream

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ActiveOfflineDownload
import app.theme.FenvoFenColors

// Offline download issue row: title and label on the left, a "Dismiss" button on the right.
class GlassCardContent3(val action: () -> Unit, val download: ActiveOfflineDownload, val colors: FenvoFenColors) {
    /**
     * Builds a row holding a text column and a dismiss button; the button calls action.
     */
    @Composable
    operator fun invoke(scope: ColumnScope, extra: (@Composable () -> Unit)? = null) {
            // 14 dp horizontal and 10 dp vertical padding around the whole row.
            val rowModifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp)
            val verticalAlignment = Alignment.CenterVertically
            Row(rowModifier, Arrangement.Start, verticalAlignment) {
            // Text column takes the remaining row width.
            val columnModifier = Modifier.weight(1.0f)
            Column(columnModifier, Arrangement.Top, Alignment.Start) {
            val title = download.title
            val titleSize = 13.sp
            val weight = FontWeight.SemiBold
            // The title is capped at one line, so a long title cannot push the label or the button
            // out of place.
            Text(title, color = colors.textPrimary, fontSize = titleSize, fontWeight = weight, overflow = TextOverflow.Ellipsis, maxLines = 1)
            // The label uses the secondary text colour at 90% alpha and 11 sp, set below the
            // title.
            val labelColor = colors.textSecondary.copy(alpha = 0.9f)
            val labelSize = 11.sp
            // Only the top gets a 2 dp gap under the title.
            val labelModifier = Modifier.padding(top = 2.dp)
            Text(download.label, labelModifier, color = labelColor, fontSize = labelSize)
            }
            extra?.invoke()
            // RowButtonContent's index 0 branch draws the "Dismiss" label.
            TextButton(onClick = action) { RowButtonContent(colors, 0)(this) }
            }
    }
}
