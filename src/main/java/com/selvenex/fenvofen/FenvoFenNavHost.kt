/*
 * Builds the Play, Offline and Demo destinations inside the scaffold's padding. One LocalStore,
 * repository and download manager are kept across recompositions and shared by all three tabs. The
 * download manager is also handed to the activity.
 */
package com.selvenex.fenvofen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.demo.DemoRepository
import app.download.DownloadManager
import app.storage.LocalStore
import app.stream.StreamOptions
import app.stream.StreamResolver
import fenvofen.ui.helpers.UiSupport
import stream.OfflineScreen
import stream.StreamScreen

/**
 * The three tabs. The activity's repository and download manager are made here, once, and the
 * tabs report whether a player is open through the two callbacks.
 */
@Composable
fun FenvoFenNavHost(
    navController: NavHostController,
    contentPadding: PaddingValues,
    activity: MainActivity,
    onStreamPlayingChange: (Boolean) -> Unit,
    onOfflinePlayingChange: (Boolean) -> Unit,
) {
    // remember keeps each object for as long as this host stays composed; recompositions reuse it.
    val store = remember { LocalStore(activity) }
    // The same LocalStore fills two of the repository's parameters.
    val repository = remember { DemoRepository(store, StreamResolver(activity), StreamOptions, store) }
    // also hands the new manager to the activity once, when it is first created, not on each
    // recomposition.
    val downloadManager = remember { DownloadManager(repository).also { activity.downloadManager = it } }
    // The app opens on the Play tab, and the scaffold's padding keeps every tab clear of the
    // bottom bar.
    NavHost(navController, startDestination = "play", modifier = Modifier.padding(contentPadding)) {
        composable("play") { StreamScreen(repository, downloadManager, store, navController, onStreamPlayingChange) }
        composable("offline") { OfflineScreen(repository, downloadManager, store, onOfflinePlayingChange) }
        // The Demo tab gets the repository and a plain Modifier; it has no playing callback.
        composable("demo") { UiSupport.DemoScreen(repository, Modifier) }
    }
}
