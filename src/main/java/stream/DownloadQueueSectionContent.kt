/*
 * Renders a download-queue card: a header row with a caption, a count of queued items and an
 * optional button wired to onDismiss, then one progress row per download with dividers between
 * rows. Each row gets a ClickAction built from itemActions and its task. The action is remembered,
 * so it is rebuilt only when the callback or the task changes, not on every recomposition.
 */
package stream

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ActiveOfflineDownload
import app.player.ui.ClickAction
import androidx.compose.material3.HorizontalDivider
import app.theme.FenvoFenColors

/**
 * Holds the download list and callbacks. The card is emitted by calling invoke inside a
 * ColumnScope, such as a parent Column.
 */
internal class DownloadQueueSectionContent(
    private val items: ArrayList<ActiveOfflineDownload>,
    private val onDismiss: () -> Unit,
    private val colors: FenvoFenColors,
    private val itemActions: (ActiveOfflineDownload) -> Unit
) {
    @Composable
    fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(
                        "DOWNLOAD QUEUE",
                        color = colors.primary.copy(alpha = 0.85f),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Black,
                        letterSpacing = 1.5.sp
                    )
                    // Only a count of exactly one drops the plural: 1 gives "1 video in progress",
                    // while 0 or 3 give "0 videos" or "3 videos".
                    Text(
                        "${items.size} video${if (items.size == 1) "" else "s"} in progress",
                        modifier = Modifier.padding(top = 2.dp),
                        color = colors.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                // The button shows only with two or more items, so an empty or single-item queue
                // gets a text-only header.
                if (items.size > 1) {
                    TextButton(onClick = onDismiss) {
                        RowButtonContent(colors, 1)(this)
                    }
                }
            }
            // A divider goes before every item except the first, so n items get n-1 dividers, and
            // an empty list draws only the header.
            items.forEachIndexed { index, task ->
                if (index > 0) {
                    HorizontalDivider(Modifier.padding(vertical = 4.dp), color = colors.glassBorder)
                }
                // Keyed on both itemActions and task, so a new callback or a different task at
                // this index creates a fresh ClickAction.
                val itemOnCancel = remember(itemActions, task) { ClickAction(2, (itemActions), (task)) }
                OfflineDownloadProgressRow(task, index, itemOnCancel)
            }
        }
    }
}
