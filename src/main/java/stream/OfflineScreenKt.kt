/*
 * Defines the Compose UI for offline downloads: a row for a failed or cancelled download, a row
 * for a queued or running one, a card that wraps the queue, and the screen that ties them to saved
 * items and playback. OfflineScreen collects the download manager's list and splits it by status
 * into active and failed entries. It hands those lists and its remembered state holders to
 * OfflineScreenContent. refresh fills the saved items from the repository and clears the loading
 * flag. While playerData holds a value, the screen shows PlayerScreen instead of the list, and
 * clearing playerData brings the list back.
 */
package stream

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.demo.DemoRepository
import app.download.ActiveOfflineDownload
import app.download.DownloadManager
import app.download.DownloadStatus
import app.download.OfflineItem
import app.download.OfflineDownloadIssue
import androidx.compose.material3.TextButton
import app.player.PlayerScreen
import app.storage.LocalStore
import app.theme.LocalFenvoFenColors
import app.ui.common.ScreenBackground
import app.ui.compose.GlassCard
import com.selvenex.fenvofen.data.model.DecryptData

/**
 * Shows one failed or cancelled download in a red-bordered card, and adds a Retry button only when
 * onRetry is non-null, so passing null offers dismissal alone.
 */
@Composable
fun OfflineDownloadIssueRow(item: ActiveOfflineDownload, onDismiss: () -> Unit, onRetry: (() -> Unit)? = null) {
    val color = LocalFenvoFenColors.current
    GlassCard(modifier = Modifier.fillMaxWidth(), borderColor = color.redAccent) {
        // GlassCardContent3 draws the row with its "Dismiss" button; Retry sits beside it where offered.
        GlassCardContent3(onDismiss, item, color)(this) {
            if (onRetry != null) TextButton(onClick = onRetry) { Text("Retry", color = color.primary) }
        }
    }
}

/**
 * Draws one queue entry with a 1-based position, a spinner or clock icon, the title, a status
 * label and a cancel button; only the DOWNLOADING status gets a spinner and a progress bar.
 */
@Composable
fun OfflineDownloadProgressRow(item: ActiveOfflineDownload, index: Int, onCancel: () -> Unit) {
    val color = LocalFenvoFenColors.current
    val isDownloading = item.status == DownloadStatus.DOWNLOADING
    // Clamps percent to 0..100 so out-of-range values cannot overfill the bar; for example 130
    // draws a full bar, and 42.5 becomes progress 0.425 below.
    val pct = item.percent.coerceIn(0f, 100f)
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // index is zero-based, so the first row shows "1".
        Text((index + 1).toString(), color = color.textMuted, fontSize = 11.sp, fontWeight = FontWeight.Bold, modifier = Modifier.width(20.dp))
        Box(
            modifier = Modifier.size(36.dp).clip(RoundedCornerShape(8.dp)).background(color.primary.copy(alpha = 0.12f)),
            contentAlignment = Alignment.Center
        ) {
            if (isDownloading) {
                CircularProgressIndicator(modifier = Modifier.size(18.dp), color = color.primary, strokeWidth = 2.dp)
            } else {
                Icon(Icons.Filled.Schedule, contentDescription = null, modifier = Modifier.size(18.dp), tint = color.textMuted)
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives this column the width left between the icon and the cancel button, so a
        // long title ellipsizes instead of pushing the button out.
        Column(modifier = Modifier.weight(1f)) {
            Text(item.title, color = color.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            if (isDownloading) {
                Spacer(modifier = Modifier.height(8.dp))
                LinearProgressIndicator(
                    progress = { pct / 100f },
                    modifier = Modifier.fillMaxWidth().height(4.dp).clip(RoundedCornerShape(999.dp)),
                    color = color.primary,
                    trackColor = color.glassBorder,
                    strokeCap = StrokeCap.Butt,
                    gapSize = 0.dp
                )
                Text(item.label, color = color.primary, fontSize = 11.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(top = 6.dp))
            } else {
                Text(item.label, color = color.textMuted, fontSize = 11.sp, modifier = Modifier.padding(top = 4.dp))
            }
        }
        // Cancel is offered for queued entries as well as running ones.
        IconButton(onClick = onCancel) {
            Icon(Icons.Filled.Close, contentDescription = "Cancel", tint = color.textMuted)
        }
    }
}

/**
 * Copies items into a new ArrayList, passes it with the callbacks to DownloadQueueSectionContent,
 * and invokes the result with the card's scope as receiver.
 */
@Composable
fun OfflineDownloadQueueSection(items: List<ActiveOfflineDownload>, itemActions: (ActiveOfflineDownload) -> Unit, onDismiss: () -> Unit) {
    val color = LocalFenvoFenColors.current
    GlassCard(modifier = Modifier.fillMaxWidth(), borderColor = color.primary) {
        with(DownloadQueueSectionContent(ArrayList(items), onDismiss, color, itemActions)) { invoke() }
    }
}

/**
 * Holds all screen state in remembered holders, so the state survives recomposition but resets
 * when the screen leaves composition.
 */
@Composable
fun OfflineScreen(
    repository: DemoRepository,
    offlineDownloadManager: DownloadManager,
    fingerprintManager: LocalStore,
    onPlayingChange: ((Boolean) -> Unit)?
) {
    val color = LocalFenvoFenColors.current
    val scope = rememberCoroutineScope()
    // Every emission from the manager recomposes the screen, which recomputes the active and
    // failed lists below.
    val downloads by offlineDownloadManager.downloads.collectAsState()
    val items = remember { mutableStateOf(emptyList<OfflineItem>()) }
    val loading = remember { mutableStateOf(true) }
    val playerData = remember { mutableStateOf<DecryptData?>(null) }
    val openingItem = remember { mutableStateOf<OfflineItem?>(null) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val loadingItem = remember { mutableStateOf<String?>(null) }
    val playingItemId = remember { mutableStateOf<String?>(null) }

    val active = downloads.filter { it.status == DownloadStatus.QUEUED || it.status == DownloadStatus.DOWNLOADING }
    // A status outside these four falls into neither list.
    val failed = downloads.filter { it.status == DownloadStatus.ERROR || it.status == DownloadStatus.CANCELLED }

    // Loading starts true, and a change to the saved items sets it again.
    LaunchedEffect(loading.value) { if (loading.value) refresh(repository, items, loading) }

    // Reload the saved items once a download has left the queue.
    val lastActiveCount = remember { mutableIntStateOf(0) }
    // Keyed on the download list, so it reruns on every emission. A drop in the active count means
    // a download finished, failed or was cancelled, so saved items are reloaded then. Starting
    // from zero, the first run never reloads; the effect above covers that.
    LaunchedEffect(downloads) {
        // For example, a drop from 3 active to 2 reloads, while a rise from 2 to 3, when a new
        // download is queued, does not.
        if (active.size < lastActiveCount.intValue) refresh(repository, items, loading)
        lastActiveCount.intValue = active.size
    }

    // Reports to the host whether the player is showing, each time playerData changes; this
    // includes the initial null, which reports false.
    LaunchedEffect(playerData.value) { onPlayingChange?.invoke(playerData.value != null) }

    if (playerData.value != null) {
        // Clearing playerData returns the screen to the list on the next recomposition and makes
        // the effect above report false.
        val closePlayer: () -> Unit = {
            openingItem.value = null
            playerData.value = null
        }
        // Sends system back to closePlayer, so back closes the player instead of leaving the
        // screen.
        BackHandler(onBack = closePlayer)
        // The !! holds because this branch is entered only after checking playerData in the same
        // composition.
        PlayerScreen(playerData.value!!, fingerprintManager, onBack = closePlayer)
        // While the player shows, nothing below is composed.
        return
    }

    ScreenBackground {
        // The queue, the issue rows and the saved videos (OfflineScreenContent holds all three).
        OfflineScreenContent(
            active, offlineDownloadManager, failed.map { OfflineDownloadIssue(it.id, it) }, color, errorMessage, loading, items,
            scope, repository, loadingItem, playerData, playingItemId,
        )()
    }
}

// Loads the stored offline items that belong to the current key and ends the loading state.
fun refresh(repository: DemoRepository, items: MutableState<List<OfflineItem>>, loading: MutableState<Boolean>) {
    // refresh is not a suspend function, so loadOfflineItems runs synchronously inside whichever
    // effect calls it.
    items.value = repository.loadOfflineItems()
    // When the first effect calls refresh, this change restarts that effect with a new key, but
    // its if guard prevents a second load.
    loading.value = false
}
