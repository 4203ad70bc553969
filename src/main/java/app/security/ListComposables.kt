package app.security

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DownloadForOffline
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.graphics.vector.ImageVector
import app.demo.DemoRepository
import app.player.ui.prepareMediaSource
import app.stream.StreamDataSourceFactory
import app.stream.StreamPack
import androidx.media3.exoplayer.ExoPlayer
import com.selvenex.fenvofen.data.model.DecryptData
import com.selvenex.fenvofen.data.model.DecryptMeta
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import stream.DecryptRequestJob

/**
 * The Play tab's submit: marks the screen busy and decrypts the pasted code into the screen's states.
 * Also the state checks and the retry that PlaybackSetupAction's kind 1 calls.
 */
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
        playlistVideos: MutableState<List<DecryptData>?>,
        source: MutableState<String?>,
        meta: MutableState<Any?>,
        data: MutableState<DecryptData?>,
        saved: MutableState<Any?>,
        scope: CoroutineScope,
    ) {
        // Blank input, whether empty or only whitespace, sets the error and leaves isBusy as it
        // was, so no job starts.
        if (urlInput.value.isBlank()) {
            errorText.value = "Paste the secure code first"
            return
        }
        // The old error is cleared and the screen marked busy before the launch, so the busy state
        // shows at once; isBusy is then handed to the job.
        errorText.value = null
        isBusy.value = true
        scope.launch {
            // These casts are unchecked. meta, saved and source must only ever hold a DecryptMeta,
            // a Boolean and a String, or a later read fails with a ClassCastException.
            DecryptRequestJob(
                repository, urlInput, isBusy, data, meta as MutableState<DecryptMeta?>, saved as MutableState<Boolean?>,
                source as MutableState<String>, playlistTitle, playlistVideos, errorText,
            )
        }
    }

    /** Whether [state] holds nothing: null, false, or an empty text or list. */
    @JvmStatic
    fun isEmpty(state: MutableState<*>): Boolean = when (val value = state.value) {
        // A Boolean false counts as empty. 0 and any other value do not.
        null, false -> true
        is CharSequence -> value.isEmpty()
        is Collection<*> -> value.isEmpty()
        else -> false
    }

    /**
     * PlaybackSetupAction's kind 1: the retry of its kind 0, for a player, stream pack, data source
     * factory and index held in states, from the player's position; nothing while any is missing.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun refresh(
        errorState: MutableState<*>,
        audioUrlState: MutableState<*>,
        audioLookupDone: MutableState<*>,
        loadingState: MutableState<*>,
        playerRef: MutableState<*>,
        packRef: MutableState<*>,
        factoryRef: MutableState<*>,
        indexState: MutableState<*>,
    ) {
        // A missing or wrongly typed player, pack or factory ends the retry quietly, before
        // anything is prepared.
        val player = playerRef.value as? ExoPlayer ?: return
        val pack = packRef.value as? StreamPack ?: return
        val factory = factoryRef.value as? StreamDataSourceFactory ?: return
        // An index that is not a MutableIntState is copied into a fresh state, using 0 when it is
        // not an Int. Writes to that copy do not reach indexState.
        val index = indexState as? MutableIntState ?: mutableIntStateOf(indexState.value as? Int ?: 0)
        // These casts are unchecked. Each state must hold the cast type, and the Boolean ones must
        // not be null.
        prepareMediaSource(
            pack, factory, player, index, audioUrlState as MutableState<String?>, audioLookupDone as MutableState<Boolean>,
            errorState as MutableState<String?>, loadingState as MutableState<Boolean>, player.currentPosition, true,
        )
    }

    /** The Offline tab's empty-state icon. */
    fun emptyStateIcon(): ImageVector = Icons.Filled.DownloadForOffline
}
