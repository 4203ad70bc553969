/*
 * Exercises DemoRepository against the StandIns API and site servers: decrypting codes into single
 * videos or playlists, locking a link to another device, session and link-info lookups, stream
 * refreshes, batching of play events, checks on demo requests, and the local-copy check. setUp
 * starts StandIns, clears the API's device bindings and builds a fresh repository over a new
 * LocalStore before each test, so a binding made by one test cannot lock links in the next.
 * Server-side effects are checked through lists StandIns.api records, such as refreshes and
 * playEvents, whose entries are read as JSON objects.
 */
package app.demo

import androidx.test.core.app.ApplicationProvider
import app.download.OfflineItem
import app.network.ApiClient
import app.storage.LocalStore
import app.stream.StreamOptions
import app.stream.StreamResolver
import com.selvenex.fenvofen.data.model.DecryptPlaybackResult
import com.selvenex.fenvofen.data.model.DecryptRequest
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandIns

/** The repository's jobs against the API and site stand-ins. */
@RunWith(RobolectricTestRunner::class)
class DemoRepositoryTest {
    /**
     * Kept as a field so aLocalCopyNeedsTheEntryAndItsFile can write and delete offline files
     * directly, beside the repository.
     */
    private lateinit var store: LocalStore
    private lateinit var repository: DemoRepository
    /**
     * Prefix of a Drive file link; the demo-request test appends a file id and "/view".
     */
    private val drive = "https://drive.google.com/file/d/"

    @Before
    fun setUp() {
        StandIns.start()
        // aLinkOpenedOnAnotherDeviceIsLocked binds FVF-YT-0001 to another device, and other tests
        // decrypt that same code, so the bindings are cleared first.
        StandIns.api.bindings.clear()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        store = LocalStore(context)
        // The same LocalStore is passed as both the first and the last constructor argument.
        repository = DemoRepository(store, StreamResolver(context), StreamOptions, store)
    }

    @Test
    fun decryptResolvesSingleVideosAndPlaylistsOnTheDevice() = runBlocking<Unit> {
        // A full link URL is accepted as well as a bare code; the meta's linkHash is expected to
        // be the code alone.
        val youtube = repository.decryptPlayback("https://fenvofen.app/s/FVF-YT-0001").getOrThrow() as DecryptPlaybackResult.Single
        assertEquals("Sunrise over the bay", youtube.data.effectiveTitle)
        assertEquals(listOf("360p"), youtube.data.effectiveStreamLinks.keys.toList())
        assertEquals("FVF-YT-0001", youtube.meta.linkHash)
        assertTrue(youtube.meta.allowOffline)

        val drive = repository.decryptPlayback("FVF-GD-0001").getOrThrow() as DecryptPlaybackResult.Single
        assertTrue(drive.data.effectiveStreamLinks.getValue("360p").contains("muxed.mp4"))
        // Resolving a Drive code is expected to report a refresh to the API tagged with source
        // "gdrive".
        assertTrue(StandIns.api.refreshes.any { it["linkHash"].asString == "FVF-GD-0001" && it["source"].asString == "gdrive" })

        val playlist = repository.decryptPlayback("FVF-PL-0001").getOrThrow() as DecryptPlaybackResult.Playlist
        assertEquals("Three short clips", playlist.playlistTitle)
        // Playlist entries keep their order, and each one comes back with its streams already
        // resolved.
        assertEquals(listOf("FvfDemo0001", "FvfDemo0002", "FvfDemo0003"), playlist.videos.map { it.effectiveYoutubeVideoId })
        assertTrue(playlist.videos.all { it.effectiveStreamLinks.isNotEmpty() })

        // An unknown code yields a failed Result rather than an exception.
        assertTrue(repository.decryptPlayback("FVF-NOPE-01").isFailure)
    }

    @Test
    fun aLinkOpenedOnAnotherDeviceIsLocked() = runBlocking<Unit> {
        // The API is called directly under another device name, so the repository's own device
        // arrives second and finds the link taken.
        ApiClient.apiService.decryptLink(DecryptRequest(secureLink = "FVF-YT-0001"), "another-device")
        val error = repository.decryptPlayback("FVF-YT-0001").exceptionOrNull()!!
        assertTrue(error.message!!.startsWith("This link is locked to another device."))
        // The session lookup is refused for a locked link too.
        assertTrue(repository.fetchSession("FVF-YT-0001").isFailure)
    }

    @Test
    fun sessionLinkInfoAndRefreshComeFromTheServerAndSites() = runBlocking<Unit> {
        val session = repository.fetchSession("FVF-GD-0001").getOrThrow()
        assertEquals("FVF-GD-0001", session.link_hash)
        assertEquals("Product tour", session.effectiveTitle)

        val info = repository.fetchLinkInfo("FVF-YT-0001").getOrThrow()!!
        assertEquals(listOf("360p"), info.effectiveStreamLinks.keys.toList())

        // A plain video id resolves through YouTube, an id prefixed "gdrive:" through Drive, and
        // an unknown id gives a failure.
        assertEquals(listOf("360p"), repository.refreshStreamUrls("FvfDemo0001", "").getOrThrow().keys.toList())
        assertTrue(repository.refreshStreamUrls("gdrive:1FvfSharedDemo0000000000000", "").getOrThrow().isNotEmpty())
        assertTrue(repository.refreshStreamUrls("NoSuchVid01", "").isFailure)
    }

    @Test
    fun playEventsAreSentAtTheTenthAndKeptWhenSendingFails() = runBlocking<Unit> {
        // Counts are taken relative to this size, because earlier tests may already have sent
        // events.
        val before = StandIns.api.playEvents.size
        // Nine events stay pending: nothing is sent before the tenth.
        repeat(9) { repository.recordPlayEvent("FVF-YT-0001", "play_start") }
        assertEquals(before, StandIns.api.playEvents.size)
        // The tenth event sends all ten in one go and empties the pending list.
        repository.recordPlayEvent("FVF-YT-0001", "play_end")
        assertEquals(before + 10, StandIns.api.playEvents.size)
        assertTrue(repository.pendingEvents.isEmpty())

        // Events with an empty link hash make the send fail, so all ten stay pending and the API's
        // count stays where it was.
        repeat(10) { repository.recordPlayEvent("", "play_start") }
        assertEquals(10, repository.pendingEvents.size)
        assertEquals(before + 10, StandIns.api.playEvents.size)
    }

    @Test
    fun demoRequestsAreCheckedThenSent() = runBlocking<Unit> {
        // The defaults fill the name and email, and the three middle fields are always null.
        suspend fun request(url: String, email: String = "ana@example.com", name: String = "Ana") =
            repository.submitDemoRequest(name, email, null, null, null, url)
        fun message(result: Result<*>) = result.exceptionOrNull()!!.message!!

        // Each rejection is matched by its message prefix; the cases cover a YouTube link, a Drive
        // folder, a non-Drive URL, a private file, an over-long file and a server refusal.
        assertTrue(message(request("https://youtu.be/FvfDemo0001")).startsWith("YouTube videos are not permitted"))
        assertTrue(message(request("https://drive.google.com/drive/folders/1FvfFolder00000000000000000")).startsWith("Use a single Google Drive file"))
        assertTrue(message(request("https://example.com/video.mp4")).startsWith("Enter a valid public Google Drive file link"))
        assertTrue(message(request(drive + "1FvfPrivate0000000000000000/view")).startsWith("Could not access this Google Drive file"))
        // The limit is inclusive: a 300 s file is rejected here, while the 120 s file below is
        // accepted.
        assertEquals("Demo videos must be 120 seconds or shorter (this video is 300s).", message(request(drive + "1FvfLongDemo000000000000000/view")))
        // An empty name passes the local checks and reaches the server, which answers 400.
        assertTrue(message(request(drive + "1FvfSharedDemo0000000000000/view", name = "")).startsWith("Server error 400"))

        val created = request(drive + "1FvfExactly120s000000000000/view", email = "bo@example.com").getOrThrow()
        val code = created.secureLink!!
        assertTrue(code.startsWith("FVF-DEMO-"))
        // A second request with the same email is refused even with a valid file.
        assertEquals("A demo link was already created for bo@example.com", message(request(drive + "1FvfSharedDemo0000000000000/view", email = "bo@example.com")))
        // The newly created FVF-DEMO- code decrypts like any other.
        val opened = repository.decryptPlayback(code).getOrThrow() as DecryptPlaybackResult.Single
        assertTrue(opened.data.effectiveStreamLinks.isNotEmpty())
    }

    @Test
    fun aLocalCopyNeedsTheEntryAndItsFile() {
        // hasLocalCopy needs both the stored entry and its file on disk.
        assertFalse(repository.hasLocalCopy("FVF-YT-0001"))
        val plain = File.createTempFile("video", ".mp4").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        // 3000 bytes of a counting pattern, encrypted under this device's fingerprint.
        store.encryptAndStore(plain.path, OfflineItem("FVF-YT-0001", 101, "Sunrise", "FvfDemo0001", "u"), store.getDeviceFingerprint())
        assertTrue(repository.hasLocalCopy("FVF-YT-0001"))
        // Deleting only the file, with the entry left in place, is enough for the check to fail.
        store.getOfflineFile("FVF-YT-0001").delete()
        assertFalse(repository.hasLocalCopy("FVF-YT-0001"))
    }
}
