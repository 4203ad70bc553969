/*
 * Exercises the Offline tab end to end: each test opens codes on the Play tab, starts downloads,
 * then checks the queue and the saved list. StandIns.sites.holdDownloads keeps transfers pending
 * so the queue states can be observed. release resets that flag so a later test does not start
 * with downloads held.
 */
package stream

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.espresso.Espresso
import app.storage.LocalStore
import com.selvenex.fenvofen.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandIns
import testing.PassThroughCodecs

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class OfflineTabTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Before
    fun setUp() {
        StandIns.start()
        StandIns.api.bindings.clear()
        PassThroughCodecs.register()
        // Waiting for the code field confirms the Play tab has composed before any test acts.
        compose.waitUntilAtLeastOneExists(hasSetTextAction(), 10_000)
    }

    @After
    fun release() {
        StandIns.sites.holdDownloads = false
    }

    private fun shows(text: String, timeout: Long = 30_000) = compose.waitUntilAtLeastOneExists(hasText(text, substring = true), timeout)

    private fun tab(name: String) = compose.onNode(hasText(name) and isSelectable()).performClick()

    /** Opens a code on the Play tab, presses Download, and leaves the player. */
    private fun download(code: String) {
        // performTextReplacement overwrites the previous code instead of appending, so download
        // can be called twice in a row.
        compose.onNode(hasSetTextAction()).performTextReplacement(code)
        // The negated isSelectable picks the Play button rather than the Play tab.
        compose.onNode(hasText("Play") and hasClickAction() and !isSelectable()).performClick()
        shows("Download")
        compose.onNode(hasText("Download") and hasClickAction()).performClick()
        // Going back leaves the player, and the wait confirms the Play tab is showing again.
        Espresso.pressBack()
        compose.waitUntilAtLeastOneExists(hasSetTextAction(), 5_000)
    }

    @Test
    fun withNothingSavedTheEmptyStateShows() {
        tab("Offline")
        shows("No offline videos yet")
    }

    @Test
    fun aQueuedDownloadCanBeCancelledRetriedAndDismissed() {
        StandIns.sites.holdDownloads = true
        download("FVF-YT-0001")
        download("FVF-GD-0001")
        tab("Offline")
        // Held downloads keep both codes in the queue.
        shows("2 videos in progress")
        // Cancelling the first leaves a failed entry that offers Retry, and retrying brings the
        // count back to two. A second cancel followed by Dismiss removes that entry for good.
        compose.onAllNodesWithContentDescription("Cancel")[0].performClick()
        shows("1 video in progress")
        shows("Retry")
        compose.onNodeWithText("Retry").performClick()
        shows("2 videos in progress")
        compose.onAllNodesWithContentDescription("Cancel")[0].performClick()
        compose.onNodeWithText("Dismiss").performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Dismiss")).fetchSemanticsNodes().isEmpty() }
        shows("1 video in progress")
    }

    @Test
    fun cancelAllEmptiesTheQueue() {
        StandIns.sites.holdDownloads = true
        download("FVF-YT-0001")
        download("FVF-GD-0001")
        tab("Offline")
        shows("2 videos in progress")
        compose.onNodeWithText("Cancel all").performClick()
        // Cancel all must remove the queue section entirely before the empty state shows.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("DOWNLOAD QUEUE")).fetchSemanticsNodes().isEmpty() }
        shows("No offline videos yet")
    }

    @Test
    fun aSavedVideoIsListedPlaysAndCanBeDeleted() {
        download("FVF-YT-0001")
        tab("Offline")
        // Without holding, the download completes. The title and a size line containing KB mark
        // the saved item.
        shows("Sunrise over the bay", 20_000)
        shows(" KB · ")
        compose.onNodeWithContentDescription("Play").performClick()
        // Playing offline opens the watermarked player, which hides the tab bar.
        compose.waitUntilAtLeastOneExists(hasContentDescription("Watermark", substring = true), 10_000)
        compose.onNodeWithText("Offline").assertDoesNotExist()
        Espresso.pressBack()
        shows(" KB · ")
        compose.onNodeWithContentDescription("Delete").performClick()
        shows("No offline videos yet")
        // Deleting must remove both the stored item and its file for that code.
        val store = LocalStore(compose.activity)
        assertTrue(store.allItems().isEmpty())
        assertFalse(store.getOfflineFile("FVF-YT-0001").exists())
    }
}
