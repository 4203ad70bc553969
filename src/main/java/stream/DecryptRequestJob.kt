/*
 * Runs one decrypt request for the link in linkState and spreads its Result over the caller's
 * Compose states. A single video fills data, meta and the saved flag and selects "player"; a
 * playlist fills meta, title and videos and selects "playlist"; a failure writes only errorState.
 */
package stream

import androidx.compose.runtime.MutableState
import com.selvenex.fenvofen.data.model.DecryptData
import com.selvenex.fenvofen.data.model.DecryptMeta
import com.selvenex.fenvofen.data.model.DecryptPlaybackResult
import app.demo.DemoRepository
import app.demo.decryptPlayback

/**
 * Only ever sets loadingState to false, on success and failure alike.
 */
internal suspend fun DecryptRequestJob(
    repository: DemoRepository,
    linkState: MutableState<String>,
    loadingState: MutableState<Boolean>,
    dataState: MutableState<DecryptData?>,
    metaState: MutableState<DecryptMeta?>,
    savedState: MutableState<Boolean?>,
    sourceState: MutableState<String>,
    titleState: MutableState<String?>,
    videosState: MutableState<List<DecryptData>?>,
    errorState: MutableState<String?>,
) {
    repository.decryptPlayback(linkState.value)
        .onSuccess { result ->
            loadingState.value = false
            when (result) {
                is DecryptPlaybackResult.Single -> {
                    dataState.value = result.data
                    metaState.value = result.meta
                    // The saved flag is looked up by the meta's linkHash. The playlist branch
                    // leaves savedState and dataState unchanged.
                    savedState.value = repository.hasLocalCopy(result.meta.linkHash)
                    sourceState.value = "player"
                }

                is DecryptPlaybackResult.Playlist -> {
                    metaState.value = result.meta
                    titleState.value = result.playlistTitle
                    videosState.value = result.videos
                    sourceState.value = "playlist"
                }
            }
        }
        .onFailure { error ->
            loadingState.value = false
            // An exception with no message still yields the fixed fallback text instead of null.
            errorState.value = error.message ?: "Decryption failed"
        }
}
