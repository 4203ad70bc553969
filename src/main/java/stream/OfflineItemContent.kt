/*
 * Renders one downloaded video as a row: the title, then a size and date line, then play and
 * delete buttons. Play runs a PlayerSkipHandler built from the shared loading, player, playing-id
 * and error states. Delete runs a DeleteOfflineAction that gets the reload and message states.
 * Both handlers are remembered, so recomposition reuses them until their keys change.
 */
package stream

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.demo.DemoRepository
import app.download.OfflineItem
import app.player.ui.PlayerSkipHandler
import app.theme.FenvoFenColors
import com.selvenex.fenvofen.data.model.DecryptData
import kotlinx.coroutines.CoroutineScope

@Composable
fun ColumnScope.OfflineItemContent(
    item: OfflineItem,
    scope: CoroutineScope,
    repository: DemoRepository,
    colors: FenvoFenColors,
    loadingItem: MutableState<String?>,
    playerData: MutableState<DecryptData?>,
    playingItemId: MutableState<String?>,
    errorMessage: MutableState<String?>,
    reload: MutableState<Boolean>,
    message: MutableState<String?>
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column whatever width the two buttons leave.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = item.title,
                color = colors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                maxLines = 2,
            )
            // Sizes use binary units and the US locale, so the decimal mark is always a dot. For
            // example, 1,572,864 bytes gives "1.5 MB". Below 1 MiB, integer division truncates, so
            // 1,536 gives "1 KB" and 500 gives "0 KB".
            val sizeStr = if (item.size < 1024L * 1024L) "${item.size / 1024L} KB" else if (item.size < 1024L * 1024L * 1024L) String.format(java.util.Locale.US, "%.1f MB", item.size / (1024.0 * 1024.0)) else String.format(java.util.Locale.US, "%.2f GB", item.size / (1024.0 * 1024.0 * 1024.0))
            // Instant.parse accepts only ISO-8601 instants, and the formatted result follows the
            // device locale. On any parse failure, the raw date string is shown instead.
            val dateStr = try {
                java.util.Date.from(java.time.Instant.parse(item.date)).let {
                    java.text.SimpleDateFormat("MMM d, yyyy HH:mm", java.util.Locale.getDefault()).format(it)
                }
            } catch (e: Exception) { item.date }
            Text(
                "$sizeStr · $dateStr",
                color = colors.textMuted,
                fontSize = 11.sp,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
        val playAction = remember(item, scope, repository) { PlayerSkipHandler(item, scope, loadingItem, repository, playerData, playingItemId, errorMessage) }
        // The button is disabled only while loadingItem holds this item's linkHash.
        // decryptLinkLoader sets loadingItem back to null once its request ends.
        StreamPlayerScreenComponents.Button(onClick = playAction, enabled = loadingItem.value != item.linkHash, content = ScreenContentLambda(colors, 1))
        // This handler is keyed only on repository and item, so it is rebuilt when either of them
        // changes.
        val deleteAction = remember(repository, item) { DeleteOfflineAction(repository, item, reload, message) }
        StreamPlayerScreenComponents.Button(onClick = deleteAction, content = ScreenContentLambda(colors, 2))
    }
}
