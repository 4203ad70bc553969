package app.security

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DownloadForOffline
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import app.demo.DemoRepository
import app.download.ActiveOfflineDownload
import com.selvenex.fenvofen.data.model.DecryptData
import com.selvenex.fenvofen.data.model.DecryptMeta
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import stream.DecryptRequestJob

/** The Play tab's submit: marks the screen busy and decrypts the pasted code into the screen's states. */
object ListComposables {
    /**
     * [playlistTitle], [playlistVideos], [source], [meta], [data] and [saved] receive the result
     * (a single video fills data, meta and saved; a playlist fills its title and videos); source
     * becomes "player" or "playlist".
     */
    @Suppress("UNCHECKED_CAST")
    fun submitUrl(
        repository: DemoRepository,
        isBusy: MutableState<Boolean>,
        urlInput: MutableState<String>,
        errorText: MutableState<String?>,
        playlistTitle: MutableState<String?>,
        playlistVideos: MutableState<List<ActiveOfflineDownload>>,
        source: MutableState<String?>,
        meta: MutableState<Any?>,
        data: MutableState<DecryptData?>,
        saved: MutableState<Any?>,
        scope: CoroutineScope,
    ) {
        if (urlInput.value.isBlank()) {
            errorText.value = "Paste the secure code first"
            return
        }
        errorText.value = null
        isBusy.value = true
        scope.launch {
            DecryptRequestJob(
                repository, urlInput, isBusy, data, meta as MutableState<DecryptMeta?>, saved as MutableState<Boolean?>,
                source as MutableState<String>, playlistTitle, playlistVideos as MutableState<List<DecryptData>?>, errorText,
            )
        }
    }

    /** The Offline tab's empty-state icon. */
    fun emptyStateIcon(): ImageVector = Icons.Filled.DownloadForOffline
}
