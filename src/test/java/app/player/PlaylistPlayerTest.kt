/*
 * Tests PlaylistPlayer on the three videos that DemoRepository decrypts from FVF-PL-0001, and on
 * playlists built in the test. The cases are moving on when a video ends, the previous and next
 * arrows, the numbered menu, scrolling a 30-entry menu, and fresh links for a video whose links
 * have expired. The current video is read from texts of the form "[n/total] title". open passes
 * repository.refreshStreamUrls as the stream refresher, with an empty map when the refresh fails.
 */
package app.player

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.demo.DemoRepository
import app.demo.decryptPlayback
import app.player.ui.PlaylistPlayer
import app.player.ui.toPlaylistItems
import app.storage.LocalStore
import app.stream.StreamOptions
import app.stream.StreamResolver
import app.theme.fenvoFenColors
import com.selvenex.fenvofen.data.model.DecryptData
import com.selvenex.fenvofen.data.model.DecryptPlaybackResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandIns
import testing.PlayerHarness
import toolkit.Toolkit

@RunWith(RobolectricTestRunner::class)
class PlaylistPlayerTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val harness by lazy { PlayerHarness(compose) }

    @After
    fun closeActivities() = harness.close()
    /**
     * Lazy, so the store and resolver are built only when a test first uses them.
     */
    private val repository by lazy {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val store = LocalStore(context)
        DemoRepository(store, StreamResolver(context), StreamOptions, store)
    }

    private fun open(videos: List<DecryptData>) = harness.show {
        // The third argument to refreshStreamUrls is null here; a failed refresh becomes an empty
        // map rather than an exception.
        PlaylistPlayer("Three short clips", videos.toPlaylistItems(), "VIEWER", "DEVICE", Toolkit.playerColors(fenvoFenColors), null,
            onRefreshStreamsForVideo = { repository.refreshStreamUrls(it, null).getOrDefault(emptyMap()) }, onBack = {})
    }

    /**
     * Exact match on one text node, such as "[2/3] City lights".
     */
    private fun shows(title: String) = harness.texts().any { it == title }

    /** The previous or next arrow: the button left or right of the "n / 3" count. */
    private fun arrow(count: String, next: Boolean) {
        // Arrows are found by position next to the count label: a clickable node level with it and
        // wholly to its right for next, or to its left for previous.
        val label = compose.onNodeWithText(count).fetchSemanticsNode().boundsInRoot
        // single fails the test if no node, or more than one node, matches.
        compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .single { it.boundsInRoot.center.y in label.top..label.bottom && (if (next) it.boundsInRoot.left > label.right else it.boundsInRoot.right < label.left) }
            .let { node -> compose.onNode(SemanticsMatcher("arrow") { it.id == node.id }).performClick() }
    }

    private fun openThePlaylist() = runBlocking {
        // Touching the lazy property creates the harness before the decrypt runs.
        harness
        // Clears any device binding left by earlier work, so the playlist code is not locked.
        StandIns.api.bindings.clear()
        open((repository.decryptPlayback("FVF-PL-0001").getOrThrow() as DecryptPlaybackResult.Playlist).videos)
    }

    @Test
    fun theFirstVideoPlaysThenTheNextStartsWhenItEnds() {
        openThePlaylist()
        // Waits up to 10 s of real time for the first entry to load.
        compose.waitUntil(10_000) { shows("[1/3] Sunrise over the bay") }
        // The first video plays to its end, then the second is selected.
        harness.advanceUntil(20) { shows("[2/3] City lights") }
    }

    @Test
    fun theArrowsAndTheMenuMoveThroughThePlaylist() {
        openThePlaylist()
        harness.advanceUntil { shows("[1/3] Sunrise over the bay") }

        arrow("1 / 3", next = true)
        harness.advanceUntil { shows("[2/3] City lights") }
        arrow("2 / 3", next = false)
        harness.advanceUntil { shows("[1/3] Sunrise over the bay") }

        // The clickable node whose text is exactly "3", the playlist size, opens the menu.
        compose.onNode(hasText("3") and hasClickAction()).performClick()
        // Menu entries read "n. title".
        compose.onNodeWithText("3. Forest walk").performClick()
        harness.advanceUntil { shows("[3/3] Forest walk") }
        arrow("3 / 3", next = false)
        harness.advanceUntil { shows("[2/3] City lights") }
    }

    @Test
    fun aLongPlaylistsMenuScrollsToItsLastVideo() {
        // Creates the harness before the site URL is read.
        harness
        val clip = mapOf("360p" to StandIns.sites.baseUrl + "/videoplayback/muxed.mp4")
        // Thirty entries that all point to the same served clip.
        open((1..30).map { DecryptData(streamLinks = clip, title = "Clip $it", youtubeVideoId = "FvfDemo0001") })
        harness.advanceUntil { shows("[1/30] Clip 1") }
        compose.onNode(hasText("30") and hasClickAction()).performClick()
        // The last entry lies beyond the visible menu, so it is scrolled into view before the
        // click.
        compose.onNodeWithText("30. Clip 30").performScrollTo().performClick()
        harness.advanceUntil { shows("[30/30] Clip 30") }
    }

    @Test
    fun aVideoWhoseLinksExpiredGetsFreshOnesAndPlays() {
        harness
        // The site is asked for the expired clip, with expire=1, so the first attempt fails and
        // refreshStreamUrls must supply working links.
        val expired = mapOf("360p" to StandIns.sites.baseUrl + "/videoplayback/expired.mp4?expire=1")
        open(listOf(DecryptData(streamLinks = expired, title = "Sunrise over the bay", youtubeVideoId = "FvfDemo0001")))
        // The refresh is a real network round trip, so the wait allows for a busy machine.
        harness.advanceUntil(60) { harness.playing() }
    }
}
