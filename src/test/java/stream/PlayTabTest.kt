/*
 * Drives the Play tab through the launched MainActivity, with the StandIns servers running. submit
 * types a code and presses the Play button. Each test checks where that leads: input errors, the
 * demo shortcut, the playlist player, a device lock, downloads, and the play events the API
 * records.
 */
package stream

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.espresso.Espresso
import com.selvenex.fenvofen.MainActivity
import app.network.ApiClient
import com.selvenex.fenvofen.data.model.DecryptRequest
import kotlinx.coroutines.runBlocking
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
class PlayTabTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Before
    fun setUp() {
        StandIns.start()
        StandIns.api.bindings.clear()
        PassThroughCodecs.register()
        compose.waitUntilAtLeastOneExists(hasSetTextAction(), 10_000)
    }

    private fun submit(code: String) {
        compose.onNode(hasSetTextAction()).performTextInput(code)
        // The negated isSelectable separates the Play button from the Play tab.
        compose.onNode(hasText("Play") and hasClickAction() and !isSelectable()).performClick()
    }

    @Test
    fun anEmptyCodeShowsItsError() {
        // Submitting from the keyboard with an empty field must show the empty-code message.
        compose.onNode(hasSetTextAction()).performImeAction()
        compose.waitUntilAtLeastOneExists(hasText("Paste the secure code first"), 5_000)
    }

    @Test
    fun requestADemoGoesToTheDemoTab() {
        compose.onNodeWithText("Request a demo →").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Request a Demo"), 5_000)
        // The Demo tab must be the selected one, not merely present.
        compose.onNode(hasText("Demo") and isSelected()).assertExists()
    }

    @Test
    fun aPlaylistCodeOpensThePlaylistPlayer() {
        submit("FVF-PL-0001")
        compose.waitUntilAtLeastOneExists(hasText("Three short clips"), 15_000)
        // The first item is labelled with its position out of three.
        compose.onNodeWithText("[1/3] Sunrise over the bay").assertExists()
    }

    @Test
    fun aCodeLockedToAnotherDeviceShowsTheLockedMessage() = runBlocking<Unit> {
        // Decrypting the code first under another device id binds it elsewhere, so the app's own
        // request must be refused.
        ApiClient.apiService.decryptLink(DecryptRequest(secureLink = "FVF-GD-0001"), "another-device")
        submit("FVF-GD-0001")
        compose.waitUntilAtLeastOneExists(hasText("This link is locked to another device", substring = true), 10_000)
    }

    @Test
    fun downloadQueuesTheVideoThenShowsSaved() {
        submit("FVF-YT-0001")
        compose.waitUntilAtLeastOneExists(hasText("Download"), 15_000)
        compose.onNode(hasText("Download") and hasClickAction()).performClick()
        compose.waitUntilAtLeastOneExists(hasText("Saved"), 20_000)
        // The API must have received an offline acknowledgement whose linkHash is the submitted
        // code.
        assertTrue(StandIns.api.offlineAcks.any { it["linkHash"].asString == "FVF-YT-0001" })
    }

    @Test
    fun aKnownCodeOpensThePlayerAndLeavingItEndsThePlay() {
        submit("FVF-YT-0001")
        // The watermark overlay marks the player, and the tab bar stays hidden while it shows.
        compose.waitUntilAtLeastOneExists(hasContentDescription("Watermark", substring = true), 15_000)
        compose.onNodeWithText("Sunrise over the bay", substring = true).assertExists()
        compose.onNodeWithText("Offline").assertDoesNotExist()
        Espresso.pressBack()
        compose.waitUntilAtLeastOneExists(hasSetTextAction(), 5_000)
        // Leaving the player must record a play_end event for this code within 5 seconds, after
        // which the tabs return.
        compose.waitUntil(5_000) { StandIns.api.playEvents.any { it["eventType"].asString == "play_end" && it["linkHash"].asString == "FVF-YT-0001" } }
        compose.onNodeWithText("Offline").assertExists()
    }
}
