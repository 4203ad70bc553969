/*
 * Runs stream resolution under Robolectric, with the StandIns servers started before each test.
 * YouTube ids go through StreamOptions and Drive links through DriveLinkParser. When extraction
 * yields nothing, a stored link map goes through DemoRepository.
 */
package app.stream

import androidx.test.core.app.ApplicationProvider
import app.demo.DemoRepository
import app.storage.LocalStore
import com.selvenex.fenvofen.data.model.DecryptData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException
import standin.StandIns

/** Stream resolution against the YouTube and Drive stand-in, after FenvoFenApp has set up the extractor. */
@RunWith(RobolectricTestRunner::class)
class StreamsTest {
    private val watch = "https://www.youtube.com/watch?v="
    private val drive = "https://drive.google.com/file/d/"

    @Before
    fun standIns() = StandIns.start()

    @Test
    fun youTubeOptionsAreProgressiveFirstThenTheCollectedStreams() {
        // getDownloadOptions prefers a muxed stream: it offers only 360p, pointing at the muxed
        // file, although collectStreams sees three streams.
        val download = StreamOptions.getDownloadOptions(watch + "FvfDemo0001")
        assertEquals(listOf("360p"), download.keys.toList())
        assertTrue(download.getValue("360p").contains("/videoplayback/muxed.mp4"))

        val collected = StreamOptions.collectStreams(watch + "FvfDemo0001")
        // collectStreams lists the progressive stream first, then video-only, then audio.
        assertEquals(listOf("360p · full", "720p", "128kbps m4a"), collected.keys.toList())

        // No muxed stream: the collected video-only and audio streams, de-duplicated.
        assertEquals(listOf("128kbps m4a", "720p"), StreamOptions.getDownloadOptions(watch + "FvfDemo0004").keys.toList())
        // An id the site does not know gives an empty map, not an exception.
        assertTrue(StreamOptions.getDownloadOptions(watch + "NoSuchVid01").isEmpty())
    }

    @Test
    fun driveFilesGiveTheirLinksAndDurationOnlyWhenShared() {
        val shared = drive + "1FvfSharedDemo0000000000000/view?usp=sharing"
        assertEquals(listOf("360p"), DriveLinkParser.parse(shared).keys.toList())
        assertEquals(listOf("360p"), StreamOptions.getDownloadOptions(shared).keys.toList())
        // Only the shared file reports a duration (60 seconds); the private file gives null.
        assertEquals(60L, StreamOptions.fetchDurationSeconds(shared))
        // A private file and a folder URL both yield no links.
        assertTrue(DriveLinkParser.parse(drive + "1FvfPrivate0000000000000000/view").isEmpty())
        assertTrue(DriveLinkParser.parse("https://drive.google.com/drive/folders/1FvfFolder00000000000000000").isEmpty())
        assertNull(StreamOptions.fetchDurationSeconds(drive + "1FvfPrivate0000000000000000/view"))
    }

    @Test(expected = ReCaptchaException::class)
    fun aRateLimitedPageIsReportedAsReCaptcha() {
        // Fetching the rate-limited page through the shared HttpDownloader must throw
        // ReCaptchaException.
        HttpDownloader.lazyInstance.value.get(watch + "RateLimit29")
    }

    @Test
    fun storedLinksAreDeduplicatedWhenTheExtractorGivesNothing() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val store = LocalStore(context)
        // The same LocalStore fills both store parameters.
        val repository = DemoRepository(store, StreamResolver(context), StreamOptions, store)
        val stored = mapOf("720p" to "https://cdn.test/a.mp4", "360p" to "https://cdn.test/a.mp4", "1080p" to "https://cdn.test/b.mp4")
        // NoSuchVid01 yields no streams, so resolveStreams falls back to the stored links. 720p
        // and 360p share a URL and only 360p remains. The expired flag comes back false.
        val resolved = repository.resolveStreams(DecryptData(streamLinks = stored, youtubeVideoId = "NoSuchVid01", isExpired = true))!!
        assertEquals(mapOf("360p" to "https://cdn.test/a.mp4", "1080p" to "https://cdn.test/b.mp4"), resolved.effectiveStreamLinks)
        assertEquals(false, resolved.isExpired)
    }
}
