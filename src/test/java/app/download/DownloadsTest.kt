/*
 * Drives DownloadManager over a real DemoRepository and StandIns, checking that queued downloads
 * run one at a time, that stored files are encrypted yet decrypt back to the served media, the
 * progress steps of a single offlineDownload, and cancelling, retrying and dismissing rows. setUp
 * collects every emission of manager.downloads into rows, so a test can look back at each state
 * the list passed through. waitFor pumps the Robolectric main looper between checks, because the
 * collector runs on the main dispatcher and only advances when that looper is idled.
 */
package app.download

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.demo.DemoRepository
import app.storage.LocalStore
import app.stream.StreamOptions
import app.stream.StreamResolver
import com.selvenex.fenvofen.data.model.DecryptMeta
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.demo.offlineDownload
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIns

/** Offline downloads through the manager, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    private lateinit var store: LocalStore
    private lateinit var manager: DownloadManager
    /**
     * Every snapshot of the downloads list, in order of emission.
     */
    private val rows = mutableListOf<List<ActiveOfflineDownload>>()

    @Before
    fun setUp() {
        StandIns.start()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        store = LocalStore(context)
        manager = DownloadManager(DemoRepository(store, StreamResolver(context), StreamOptions, store))
        // Dispatchers.Main.immediate runs on the Robolectric main looper, so new rows arrive only
        // when waitFor idles it.
        CoroutineScope(Dispatchers.Main.immediate).launch { manager.downloads.collect { rows.add(it) } }
    }

    private fun waitFor(done: () -> Boolean) {
        // 600 tries, 25 ms apart, give up after roughly 15 s and report the last snapshot.
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out; rows: ${rows.lastOrNull()}")
    }

    private fun meta(hash: String, id: Int) = DecryptMeta(allowOffline = true, linkHash = hash, linkId = id)

    @Test
    fun queuedDownloadsRunOneAtATimeAndAreStoredEncrypted() {
        manager.enqueue(meta("FVF-YT-0001", 101), "Sunrise over the bay", "FvfDemo0001", null)
        // A Drive video id, prefixed "gdrive:", queued behind the YouTube one.
        manager.enqueue(meta("FVF-GD-0001", 102), "Product tour", "gdrive:1FvfSharedDemo0000000000000", null)
        // More than two snapshots means the list has changed beyond its first states; an empty
        // list means both downloads have finished and left it.
        waitFor { rows.size > 2 && manager.downloads.value.isEmpty() }

        // No snapshot ever held two rows in the DOWNLOADING state at once.
        assertTrue(rows.none { list -> list.count { it.status == DownloadStatus.DOWNLOADING } > 1 })

        listOf("FVF-YT-0001", "FVF-GD-0001").forEach { hash ->
            assertTrue(StandIns.api.offlineAcks.any { it["linkHash"].asString == hash })
            val stored = store.getOfflineFile(hash).readBytes()
            // Both codes are served the same media file, so each stored copy is compared with it.
            val plain = File("stubs/data/media/muxed.mp4").readBytes()
            // The file on disk differs from the plain media; reading it with the device
            // fingerprint gives the original bytes back.
            assertFalse(stored.contentEquals(plain))
            assertArrayEquals(plain, store.getOfflineFile(hash, store.getDeviceFingerprint()).readBytes())
        }
    }

    @Test
    fun progressRunsFromDownloadingToComplete() = runBlocking<Unit> {
        val progress = mutableListOf<Pair<Float, String>>()
        // The cancel check always answers false, and each progress callback is recorded as a
        // percentage with its label.
        manager.repository.offlineDownload(meta("FVF-YT-0001", 101), { false }, null, "FvfDemo0001", { p, l -> progress.add(p to l) }, "Sunrise")
            .getOrThrow()
        val downloading = progress.filter { it.second.startsWith("Downloading… ") }
        // Every "Downloading…" step lies between 1 and 85 per cent.
        assertTrue(progress.toString(), downloading.isNotEmpty() && downloading.all { it.first in 1f..85f })
        // After the transfer come fixed steps: 88 encrypting, 96 syncing, 100 complete.
        assertEquals(listOf(88f to "Encrypting…", 96f to "Syncing with server…", 100f to "Complete"), progress.takeLast(3))
    }

    @Test
    fun cancellingADownloadStopsIt() {
        manager.enqueue(meta("FVF-YT-0001", 101), "Sunrise over the bay", "FvfDemo0001", null)
        // Cancelling is keyed by the video id, not the link hash.
        manager.cancelDownload("FvfDemo0001")
        waitFor { manager.downloads.value.singleOrNull()?.status == DownloadStatus.CANCELLED }
        // After the row shows CANCELLED, waiting and idling once more gives any late work time to
        // write a file before the check.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(store.getOfflineFile("FVF-YT-0001").exists())
    }

    @Test
    fun aFailedDownloadBecomesAnIssueRowThatCanBeRetriedAndDismissed() {
        manager.enqueue(meta("FVF-BAD-0001", 9), "Gone", "NoSuchVid01", null)
        waitFor { manager.downloads.value.singleOrNull()?.status == DownloadStatus.ERROR }
        // The row keeps a fixed message rather than the underlying error.
        assertEquals("Failed to download video", manager.downloads.value.single().error)

        manager.retryDownload("NoSuchVid01")
        // Retry moves the row out of ERROR at once; it fails again because the video id is
        // unknown.
        assertTrue(manager.downloads.value.single().status != DownloadStatus.ERROR)
        waitFor { manager.downloads.value.singleOrNull()?.status == DownloadStatus.ERROR }
        // Dismissing removes the issue row from the list.
        manager.dismissDownload("NoSuchVid01")
        waitFor { manager.downloads.value.isEmpty() }
    }
}
