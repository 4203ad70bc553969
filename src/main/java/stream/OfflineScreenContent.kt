/*
 * Draws the offline screen as one scrolling column, built from lists and shared MutableState
 * holders that the caller passes into the constructor. Calling invoke lays out, from top to
 * bottom, a title, an optional message, the active download queue and any download issue rows.
 * Below those it shows exactly one of three things: a spinner, an empty-state card or the saved
 * items. Cancel, dismiss and retry taps in the queue and issue rows go straight to
 * downloadManager. Each saved item card gets the coroutine scope, the repository and the same
 * state holders, so changes made from a card show up on this screen when it recomposes.
 */
package stream

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.demo.DemoRepository
import app.download.ActiveOfflineDownload
import app.download.DownloadManager
import app.download.OfflineDownloadIssue
import app.download.OfflineItem
import app.theme.FenvoFenColors
import app.ui.compose.GlassCard
import app.ui.compose.ScreenTitleRow
import com.selvenex.fenvofen.data.model.DecryptData
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the offline screen: download queue, download issues, empty state and the saved list.
 */
internal class OfflineScreenContent(
    private val activeDownloads: List<ActiveOfflineDownload>,
    private val downloadManager: DownloadManager,
    private val issues: List<OfflineDownloadIssue>,
    private val colors: FenvoFenColors,
    private val message: MutableState<String?>,
    private val loading: MutableState<Boolean>,
    private val items: MutableState<List<OfflineItem>>,
    private val scope: CoroutineScope,
    private val repository: DemoRepository,
    private val loadingItem: MutableState<String?>,
    private val playerData: MutableState<DecryptData?>,
    private val playingItemId: MutableState<String?>,
) {
    /**
     * As a composable operator, invoke is called like a function, and it re-runs whenever the
     * MutableState values it reads change.
     */
    @Composable
    operator fun invoke() {
        // The 100.dp bottom padding leaves room so the last card can scroll clear of anything
        // drawn over the bottom of the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp)
                .padding(top = 24.dp, bottom = 100.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ScreenTitleRow("Encrypted copies saved on this device", Modifier, null)
            // The note is shown only while message holds a non-null value, so setting it to null
            // hides it.
            message.value?.let { note ->
                Spacer(Modifier.height(8.dp))
                Text(note, color = colors.primary, fontSize = 12.sp)
            }
            if (activeDownloads.isNotEmpty()) {
                Spacer(Modifier.height(16.dp))
                // A per-row action cancels only that download, by its id, while dismissing the
                // whole section cancels every download.
                OfflineDownloadQueueSection(
                    items = activeDownloads,
                    itemActions = { downloadManager.cancelDownload(it.id) },
                    onDismiss = { downloadManager.cancelAllDownloads() },
                )
            }
            // Issue rows are keyed by encId rather than by the download's id, so dismiss and retry
            // act on the encrypted entry that failed.
            issues.forEach { item ->
                Spacer(modifier = Modifier.height(8.dp))
                OfflineDownloadIssueRow(
                    item = item.download,
                    onDismiss = { downloadManager.dismissDownload(item.encId) },
                    onRetry = { downloadManager.retryDownload(item.encId) },
                )
            }
            // The extra 4.dp is added only when at least one issue row was drawn.
            if (issues.isNotEmpty()) {
                Spacer(Modifier.height(4.dp))
            }
            Spacer(modifier = Modifier.height(16.dp))
            // While loading is true, the spinner replaces both the empty state and the saved list,
            // even if items already holds entries.
            if (loading.value) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(48.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = colors.primary)
                }
            } else if (items.value.isEmpty() && activeDownloads.isEmpty()) {
                GlassCard(
                    modifier = Modifier.fillMaxWidth(),
                    borderColor = colors.surfaceAlt,
                ) {
                    OfflineEmptyContent(colors)
                }
            } else if (items.value.isNotEmpty()) {
                // The "Saved videos" header is shown only when the queue is also visible, to
                // separate the two lists.
                if (activeDownloads.isNotEmpty()) {
                    Text(
                        text = "Saved videos",
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = colors.textSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                // Cards follow the order of items.value. The same message state is passed as both
                // errorMessage and message, and the loading flag is passed as reload.
                items.value.forEach { item ->
                    GlassCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 10.dp),
                    ) {
                        // The shared state holders are passed down so item actions can update the
                        // message, list, loading flag, loading item and player data shown by this
                        // screen.
                        OfflineItemContent(
                            item = item,
                            scope = scope,
                            repository = repository,
                            colors = colors,
                            loadingItem = loadingItem,
                            playerData = playerData,
                            playingItemId = playingItemId,
                            errorMessage = message,
                            reload = loading,
                            message = message,
                        )
                    }
                }
            }
        }
    }
}
