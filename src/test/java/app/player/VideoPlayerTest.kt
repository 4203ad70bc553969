/*
 * Checks showVideoPlayer and PlayerScreen on streams served by StandIns and on local files. The
 * cases are a muxed stream playing, the error card and its Retry, the watermark text, pausing with
 * the activity, falling back from a broken quality, and playing an offline copy after it is
 * decrypted. play returns the activity scenario from harness.show, so a test can move the activity
 * through lifecycle states. Each test waits through harness.advanceUntil for texts such as
 * "Playback failed" or the position.
 */
package app.player

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import app.demo.DemoRepository
import app.demo.offlineDownload
import app.demo.offlinePlayback
import app.player.audio.AudioStreamResolver
import app.player.ui.showVideoPlayer
import app.storage.LocalStore
import app.stream.StreamOptions
import app.stream.StreamResolver
import app.theme.fenvoFenColors
import com.selvenex.fenvofen.data.model.DecryptMeta
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import java.io.File
import java.time.Duration
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.PlayerHarness
import toolkit.Toolkit

@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val harness by lazy { PlayerHarness(compose) }

    @After
    fun closeActivities() = harness.close()

    /**
     * Returns the scenario from harness.show, used to drive the activity's lifecycle.
     */
    private fun play(links: Map<String, String>, videoId: String?) = harness.show {
        showVideoPlayer(links, "Clip", videoId, false, "VIEWER", "DEVICE", Toolkit.playerColors(fenvoFenColors), AudioStreamResolver(), {}, {})
    }

    @Test
    fun aMuxedStreamPlays() {
        // getDownloadOptions turns a YouTube URL into the quality-to-URL map the player takes.
        play(StreamOptions.getDownloadOptions("https://www.youtube.com/watch?v=FvfDemo0001"), "FvfDemo0001")
        harness.advanceUntil { harness.playing() }
    }

    @Test
    fun aBrokenLinkShowsTheErrorCardAndRetryPreparesAgain() {
        // The temp file is deleted at once, so its URI points at nothing and loading fails.
        val file = File.createTempFile("clip", ".mp4").apply { delete() }
        play(mapOf("360p" to file.toURI().toString()), null)
        harness.advanceUntil { "Playback failed" in harness.texts() }
        // Copying the media into place lets the Retry succeed.
        File("stubs/data/media/muxed.mp4").copyTo(file)
        compose.onNodeWithText("Retry").performClick()
        // Playing again: the position moves on, or the controls have hidden, which they do only while playing.
        harness.advanceUntil { "Playback failed" !in harness.texts() && "0:00 / 0:03" !in harness.texts() }
    }

    @Test
    fun theWatermarkShowsTheViewersTextsAndPausingTheActivityPauses() {
        val scenario = play(StreamOptions.getDownloadOptions("https://www.youtube.com/watch?v=FvfDemo0001"), "FvfDemo0001")
        // The watermark's description joins the viewer and device texts with " · ".
        compose.onNode(hasContentDescription("Watermark: VIEWER · DEVICE")).assertExists()
        compose.waitUntil(10_000) { "0:00 / 0:03" in harness.texts() }
        // Moving to STARTED takes the activity through ON_PAUSE.
        scenario.moveToState(Lifecycle.State.STARTED)
        // 30 × 100 ms advances the looper by 3 s while the activity is paused.
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        scenario.moveToState(Lifecycle.State.RESUMED)
        compose.waitForIdle()
        // Paused on ON_PAUSE, and nothing starts it again.
        assertTrue(harness.texts().toString(), "0:00 / 0:03" in harness.texts())
    }

    @Test
    fun aBrokenQualityFallsBackToTheNextOne() {
        // The 720p file is removed and the 360p file holds real media, so only the second quality
        // can load.
        val missing = File.createTempFile("clip", ".mp4").apply { delete() }
        val good = File.createTempFile("clip", ".mp4").apply { delete() }
        File("stubs/data/media/muxed.mp4").copyTo(good)
        play(mapOf("720p" to missing.toURI().toString(), "360p" to good.toURI().toString()), null)
        // The 360p copy is loaded where the 720p one failed, and plays, as the player was asked to.
        harness.advanceUntil { harness.playing() }
        assertTrue(harness.texts().toString(), harness.texts().none { "Playback failed" in it })
    }

    @Test
    fun anOfflineCopyPlaysDecryptedThroughThePlayer() = runBlocking<Unit> {
        // Creates the harness before the download work starts.
        harness
        val context = ApplicationProvider.getApplicationContext<Application>()
        val store = LocalStore(context)
        val repository = DemoRepository(store, StreamResolver(context), StreamOptions, store)
        // Positional meta: allowOffline true, link hash FVF-YT-0001, link id 101; the cancel check
        // always answers false and no progress callback is given.
        repository.offlineDownload(DecryptMeta(true, "FVF-YT-0001", 101), { false }, null, "FvfDemo0001", null, "Sunrise").getOrThrow()
        val data = repository.offlinePlayback("FVF-YT-0001").getOrThrow()
        // Offline playback points the player at a local file URI.
        assertTrue(data.localFileUri!!.startsWith("file:"))
        // Opening the offline copy queues a single play_start event.
        assertEquals(listOf("play_start"), repository.pendingEvents.map { it.eventType })
        // PlayerScreen gets the store as well as the data.
        harness.show { PlayerScreen(data, store, onBack = {}) }
        harness.advanceUntil { harness.playing() }
    }
}
