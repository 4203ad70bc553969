/*
 * Shows the Play tab as one of three views, chosen by the string in source: "player", "playlist",
 * or the code form for any other value. All its state is kept in plain remembered holders, which
 * the form fills through StreamScreenContent. close clears that state to go back to the form,
 * after starting the end-of-play task. Download progress and a one-time link refresh are handled
 * only in the single-video player.
 */
package stream

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.demo.DemoRepository
import app.download.DownloadManager
import app.download.DownloadStatus
import app.player.PlayerScreen
import app.player.PlaylistScreen
import app.storage.LocalStore
import app.theme.LocalFenvoFenColors
import com.selvenex.fenvofen.data.model.DecryptData
import com.selvenex.fenvofen.data.model.DecryptMeta
import kotlinx.coroutines.launch

/**
 * The Play tab: the code form (StreamScreenContent) until a code is decrypted, then the player for
 * a single video or the playlist player. [onPlayingChange] reports whether a player is open.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun StreamScreen(
    repository: DemoRepository,
    downloadManager: DownloadManager,
    fingerprintManager: LocalStore,
    navController: NavController,
    onPlayingChange: (Boolean) -> Unit,
) {
    val colors = LocalFenvoFenColors.current
    // Coroutines started in this scope are cancelled when StreamScreen leaves the composition.
    val scope = rememberCoroutineScope()
    // These holders use remember, not rememberSaveable, so their values do not survive a
    // configuration change.
    val urlInput = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val playlistTitle = remember { mutableStateOf<Any?>(null) }
    val playlistVideos = remember { mutableStateOf<Any?>(null) }
    val source = remember { mutableStateOf<Any?>(null) }
    val meta = remember { mutableStateOf<Any?>(null) }
    val data = remember { mutableStateOf<Any?>(null) }
    val saved = remember { mutableStateOf<Any?>(null) }
    // Read only by PlaybackVisibilityEffect, together with source.
    val isPlaylist = remember { mutableStateOf<Any?>(false) }
    // Allows one link refresh per opened video; close sets it back to false.
    val refreshed = remember { mutableStateOf(false) }

    // Keyed on source.value, so the effect runs again on each switch, for example from null to
    // "player" and back. Each run lets onPlayingChange reflect the new view.
    LaunchedEffect(source.value) { PlaybackVisibilityEffect(onPlayingChange, source, isPlaylist)() }
    // linkHash must be read before the states are cleared, because meta is one of the holders set
    // to null below.
    val close: () -> Unit = {
        val linkHash = (meta.value as DecryptMeta?)?.linkHash
        scope.launch { PlayEndTask(linkHash, repository).run() }
        // Forgetting the decrypted result shows the code form again.
        listOf(source, data, meta, playlistTitle, playlistVideos, saved).forEach { it.value = null }
        refreshed.value = false
    }
    // Compares a nullable Any to string literals; null, or any other value, falls through to the
    // form.
    when (source.value) {
        "player" -> {
            // System Back closes the player and returns to the form instead of leaving the tab.
            BackHandler(onBack = close)
            // Every change to the download list recomposes this branch.
            val downloads by downloadManager._downloads.collectAsState()
            val videoState = data as MutableState<DecryptData?>
            val row = downloads.firstOrNull { it.youtubeVideoId == videoState.value?.effectiveYoutubeVideoId }
            // With no matching row, each comparison is false, so downloading is false.
            val downloading = row?.status == DownloadStatus.QUEUED || row?.status == DownloadStatus.DOWNLOADING ||
                row?.status == DownloadStatus.RESOLVING_URL
            val linkHash = (meta.value as DecryptMeta?)?.linkHash.orEmpty()
            // Keyed on downloading, so hasLocalCopy is asked again whenever downloading flips. For
            // example, when a download finishes (true to false), savedState picks up the new local
            // copy.
            val savedState = remember(downloading) { mutableStateOf(repository.hasLocalCopy(linkHash)) }
            Box(Modifier.fillMaxSize()) {
                // When data is null, return@Box leaves the Box empty instead of showing the
                // player.
                PlayerScreen(
                    videoState.value ?: return@Box,
                    fingerprintManager,
                    onBack = close,
                    onPlaybackError = {
                        // Links that stopped working are resolved again once for this video.
                        if (!refreshed.value) {
                            // The flag is set before the launch, so a second error during the
                            // refresh starts no second one.
                            refreshed.value = true
                            scope.launch {
                                // On success, the video is copied with its new streamLinks. On
                                // failure, the video stays as it was, and refreshed stays true, so
                                // there is no retry until close.
                                DownloadVideoEffect(repository, data)().onSuccess { links ->
                                    videoState.value = videoState.value?.copy(streamLinks = links as Map<String, String>)
                                }
                            }
                        }
                    },
                    extraControls = {
                        DownloadActionContent(
                            downloading, colors, downloadManager, meta as MutableState<DecryptMeta?>, savedState, videoState, row,
                        )
                    },
                )
            }
        }
        "playlist" -> {
            // Back closes the playlist through the same close as the player.
            BackHandler(onBack = close)
            // A null title shows as "Playlist", a null list as empty, and a failed refresh for a
            // video yields an empty link map.
            PlaylistScreen(
                playlistTitle.value as String? ?: "Playlist",
                playlistVideos.value as List<DecryptData>? ?: emptyList(),
                fingerprintManager,
                onRefreshStreamsForVideo = { videoId -> ResolveUrlEffect(repository)(videoId).getOrNull() as Map<String, String>? ?: emptyMap() },
                onBack = close,
            )
        }
        else -> StreamScreenContent(
            navController, colors, scope, repository, urlInput, busy, errorMessage,
            playlistTitle, playlistVideos, source, meta, data, saved,
        )()
    }
}
