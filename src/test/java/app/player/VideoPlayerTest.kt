package app.player

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.activity.compose.setContent
import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import java.time.Duration
import android.content.pm.ActivityInfo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import app.player.audio.AudioStreamResolver
import app.player.ui.showVideoPlayer
import app.stream2.StreamOptions
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import app.demo.DemoRepository
import app.demo.offlineDownload
import app.demo.offlinePlayback
import app.storage.LocalStore
import app.stream2.StreamResolver
import com.selvenex.fenvofen.data.model.DecryptMeta
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandIns
import testing.PassThroughCodecs
import toolkit.Toolkit
import app.theme.fenvoFenColors

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        StandIns.start()
        PassThroughCodecs.register()
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            name = ComponentActivity::class.java.name
            packageName = context.packageName
        })
    }

    /** Lets the device's clock run, as it would while a person watches, until [done]. */
    private fun advanceUntil(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.mainClock.advanceTimeBy(100)
            Thread.sleep(20)
        }
        throw AssertionError("still waiting after 10 s of device time: " + compose.onRoot().printToString())
    }

    private fun texts(): List<String> =
        compose.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes().flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        }

    private fun play(links: Map<String, String>, videoId: String?): ActivityScenario<ComponentActivity> =
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent {
                showVideoPlayer(links, "Clip", videoId, false, "VIEWER", "DEVICE", Toolkit.playerColors(fenvoFenColors), AudioStreamResolver(), {}, {})
            }
        }

    @Test
    fun anOfflineCopyPlaysDecryptedThroughThePlayer() = runBlocking<Unit> {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val store = LocalStore(context)
        val repository = DemoRepository(store, StreamResolver(context), StreamOptions, store)
        repository.offlineDownload(DecryptMeta(true, "FVF-YT-0001", 101), { false }, null, "FvfDemo0001", null, "Sunrise").getOrThrow()
        val data = repository.offlinePlayback("FVF-YT-0001").getOrThrow()
        assertTrue(data.localFileUri!!.startsWith("file:"))
        assertEquals(listOf("play_start"), repository.pendingEvents.map { it.eventType })
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent { PlayerScreen(data, store, onBack = {}) }
        }
        advanceUntil { texts().any { Regex("0:0[1-3] / 0:03").matches(it) } }
    }

    @Test
    fun aMuxedStreamPlays() {
        play(StreamOptions.getDownloadOptions("https://www.youtube.com/watch?v=FvfDemo0001"), "FvfDemo0001")
        compose.waitUntilAtLeastOneExists(hasText("/ 0:03", substring = true), 15_000)
        advanceUntil { texts().any { Regex("0:0[1-3] / 0:03").matches(it) } }
    }
}
