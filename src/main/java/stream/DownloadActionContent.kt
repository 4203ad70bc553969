/*
 * Picks the player section's download control from the decrypt meta and the saved flag. The
 * button's click hands the downloader and the video and meta state holders to QueueDownloadAction.
 * Its content is FilledDownloadButton, fed the same downloading flag and progress. The saved
 * branch wraps SavedLabel in a matching surface instead.
 */
package stream

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import com.selvenex.fenvofen.data.model.DecryptData
import com.selvenex.fenvofen.data.model.DecryptMeta
import app.download.ActiveOfflineDownload
import app.download.DownloadManager
import app.theme.FenvoFenColors

/**
 * Download action for the player section.
 *
 *  - Offline use allowed, no local copy yet: a filled tonal "Download" button
 *    that queues the download (disabled while a download is running).
 *  - Offline use allowed and already saved: a bordered "Saved" label.
 *  - Otherwise nothing is shown.
 */
@Composable
internal fun DownloadActionContent(
    downloading: Boolean,
    colors: FenvoFenColors,
    downloader: DownloadManager,
    decryptMetaState: MutableState<DecryptMeta?>,
    savedState: State<Boolean>,
    videoState: MutableState<DecryptData?>,
    progress: ActiveOfflineDownload?,
) {
    // A null meta makes canDownload false, so neither branch below matches and nothing is drawn.
    val canDownload = decryptMetaState.value?.allowOffline == true
    when {
        canDownload && !savedState.value -> {
            // The button is disabled while downloading is true. Its disabled colours are the
            // enabled ones at 50% alpha.
            FilledTonalButton(
                onClick = remember(downloader) {
                    // The handler is remembered across recompositions while downloader stays the
                    // same. The state holders themselves are passed in, not their current values.
                    QueueDownloadAction(
                        manager = downloader,
                        videoState = videoState,
                        metaState = decryptMetaState,
                    )
                },
                shape = RoundedCornerShape(10.dp),
                modifier = Modifier.height(36.dp),
                enabled = !downloading,
                colors = ButtonDefaults.filledTonalButtonColors().copy(
                    containerColor = colors.successBackground,
                    contentColor = colors.greenAccent,
                    disabledContainerColor = colors.successBackground.copy(alpha = 0.5f),
                    disabledContentColor = colors.greenAccent.copy(alpha = 0.5f),
                ),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
            ) {
                // progress may be null here. In that case the button text reads 0%.
                FilledDownloadButton(
                    downloading = downloading,
                    colors = colors,
                    progress = progress,
                )
            }
        }

        // The bordered surface uses the same 36dp height and 10dp corners as the button. Switching
        // from Download to Saved therefore keeps the control the same size.
        canDownload && savedState.value -> {
            Surface(
                modifier = Modifier.height(36.dp),
                shape = RoundedCornerShape(10.dp),
                color = colors.successBackground,
                border = BorderStroke(1.dp, SolidColor(colors.greenAccent.copy(alpha = 0.3f))),
            ) {
                // SavedLabel supplies its own 12dp by 6dp padding, the same as the button's
                // contentPadding.
                SavedLabel(colors)
            }
        }
    }
}
