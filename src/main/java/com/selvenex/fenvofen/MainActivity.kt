/*
 * Hosts the Compose UI behind a splash screen and a secure window. A spinner shows while a root
 * check runs off the main thread. The check then selects either a warning screen that closes the
 * task or the main scaffold, which has three bottom tabs and a navigation host. Playback flags
 * reported back by the nav host tell the scaffold whether anything is playing.
 */
package com.selvenex.fenvofen

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.activity.FenvoFenCheckCoroutine
import app.download.DownloadManager
import app.ui.compose.BottomNavItem
import app.render.AppIcons
import app.security.RootWarningScreen
import app.settings.AppPreferences
import app.state.AppStateHolder
import app.theme.LocalFenvoFenColors
import app.theme.FenvoFenTheme
import com.selvenex.fenvofen.ui.components.FenvoFenScaffold
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainActivity : ComponentActivity() {

    lateinit var preferences: AppPreferences

    var appStateHolder: AppStateHolder? = null

    lateinit var downloadManager: DownloadManager

    // Not observable state: must be set before the root check result is published.
    var isReady = false

    /**
     * Centered, full-screen progress spinner tinted with the theme accent; shown while the root
     * result is pending or before the activity is marked ready.
     */
    @Composable
    fun LoadingScreen() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = LocalFenvoFenColors.current.accent)
        }
    }

    @Composable
    fun FenvoFenMainContent() {
        val navController = rememberNavController()
        // Read as state, so the scaffold recomposes with the current destination whenever the back
        // stack changes.
        val navEntry by navController.currentBackStackEntryAsState()

        // Two flags let the stream and offline screens report playback independently; the scaffold
        // receives their OR, which is true while either one plays.
        var streamPlaying by remember { mutableStateOf(false) }
        var offlinePlaying by remember { mutableStateOf(false) }

        FenvoFenScaffold(
            navController,
            listOf(
                BottomNavItem("play", "Play", AppIcons.play, AppIcons.play),
                BottomNavItem("offline", "Offline", AppIcons.offline, AppIcons.offline),
                BottomNavItem("demo", "Demo", AppIcons.demo, AppIcons.demo),
            ),
            navEntry?.destination,
            streamPlaying || offlinePlaying,
        ) { innerPadding ->
            FenvoFenNavHost(
                navController = navController,
                contentPadding = innerPadding,
                activity = this@MainActivity,
                onStreamPlayingChange = { streamPlaying = it },
                onOfflinePlayingChange = { offlinePlaying = it },
            )
        }
    }

    @Composable
    fun FenvoFenRootContent() {
        // Null means the check has not finished yet; the when block below uses it to choose what
        // to show.
        var rootDetected by remember { mutableStateOf<Boolean?>(null) }
        var showUpdate by remember { mutableStateOf(false) }
        val lifecycleOwner = LocalLifecycleOwner.current

        // Keyed on Unit, so it runs once when this composable enters composition rather than on
        // every recomposition, and it is cancelled if the composable leaves.
        LaunchedEffect(Unit) {
            isReady = true
            // The application's lazy result, or-ed with the device check run again for this
            // activity (FenvoFenCheckCoroutine), off the main thread.
            rootDetected = withContext(Dispatchers.Default, FenvoFenCheckCoroutine(this@MainActivity, null) as suspend CoroutineScope.() -> Any?) as Boolean
        }

        DisposableEffect(lifecycleOwner) {
            onDispose {
            }
        }

        when {
            // Branch order matters: a pending check beats everything, and a positive check or
            // showUpdate beats readiness. For example, rootDetected false with isReady true shows
            // the main content, while rootDetected false with isReady false falls through to the
            // spinner.
            rootDetected == null -> {
                LoadingScreen()
            }
            rootDetected == true || showUpdate -> {
                RootWarningScreen {
                    // Closes this activity and the ones below it in the task that share its
                    // affinity.
                    finishAffinity()
                }
            }
            isReady -> {
                FenvoFenMainContent()
            }
            else -> {
                LoadingScreen()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val sdkInt = Build.VERSION.SDK_INT
        // Called before super.onCreate, as the splash screen library requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Blocks screenshots and screen recording of this window.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // setRecentsScreenshotEnabled exists only from API 33, so older versions skip the call and
        // keep just the secure flag.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            setRecentsScreenshotEnabled(false)
        }
        enableEdgeToEdge()
        setContent {
            FenvoFenTheme {
                FenvoFenRootContent()
            }
        }
    }
}
