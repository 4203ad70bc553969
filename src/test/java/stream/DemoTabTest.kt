/*
 * Drives the Demo tab form through the launched MainActivity, with the StandIns servers running.
 * The rule starts the activity, setUp switches to the Demo tab, and request fills in and submits
 * the form. The tests cover client-side validation, checked by counting the requests the API
 * records, a successful link that copies to the clipboard, and a duplicate request that the server
 * rejects.
 */
package stream

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.selvenex.fenvofen.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandIns

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class DemoTabTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val drive = "https://drive.google.com/file/d/"

    @Before
    fun setUp() {
        StandIns.start()
        // Requiring isSelectable targets the Demo tab rather than another node with the same text.
        compose.waitUntilAtLeastOneExists(hasText("Demo") and isSelectable(), 10_000)
        compose.onNode(hasText("Demo") and isSelectable()).performClick()
        compose.waitUntilAtLeastOneExists(hasText("Request a Demo"), 5_000)
    }

    /** Fills the form as a user would (name, e-mail, phone, company, Drive link) and presses the button. */
    private fun request(name: String, email: String, url: String, owned: Boolean = true) {
        // Fields are matched by position, so the order name, e-mail, phone, company, link must
        // follow the form's layout. Empty entries leave phone and company untouched.
        val fields = compose.onAllNodes(hasSetTextAction())
        listOf(name, email, "", "", url).forEachIndexed { i, text ->
            if (text.isNotEmpty()) fields[i].performScrollTo().performTextInput(text)
        }
        // The ownership confirmation must be the form's only toggleable node. Leaving it unchecked
        // triggers its own message.
        if (owned) compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNodeWithText("Request demo link").performScrollTo().performClick()
    }

    /**
     * Substring matching with a 10 second wait covers messages that appear late or sit inside
     * longer text.
     */
    private fun shows(text: String) = compose.waitUntilAtLeastOneExists(hasText(text, substring = true), 10_000)

    @Test
    fun badFormsShowTheirMessageAndSendNothing() {
        val cases = listOf(
            Triple(listOf("Ana", "", drive + "1FvfSharedDemo0000000000000/view"), true, "Name, email, and Google Drive video link are required"),
            Triple(listOf("Ana", "ana@", drive + "1FvfSharedDemo0000000000000/view"), true, "Enter a valid email address"),
            Triple(listOf("Ana", "ana@example.com", "https://youtu.be/FvfDemo0001"), true, "YouTube videos are not permitted"),
            Triple(listOf("Ana", "ana@example.com", "https://drive.google.com/drive/folders/1FvfFolder"), true, "not a folder"),
            Triple(listOf("Ana", "ana@example.com", drive + "1FvfSharedDemo0000000000000/view"), false, "Confirm you own this video"),
        )
        // The API's request count must not change, which shows every case is rejected before
        // anything is sent.
        val before = StandIns.api.demoRequests.size
        for ((fields, owned, message) in cases) {
            // Recreating the activity clears the previous case's input, after which the Demo tab
            // has to be chosen again.
            compose.activityRule.scenario.recreate()
            compose.onNode(hasText("Demo") and isSelectable()).performClick()
            request(fields[0], fields[1], fields[2], owned)
            shows(message)
        }
        assertEquals(before, StandIns.api.demoRequests.size)
    }

    @Test
    fun aSharedShortDriveVideoGetsALinkThatCopies() {
        request("Cy", "cy@example.com", drive + "1FvfExactly120s000000000000/view")
        shows("Your demo secure link")
        shows("Your demo link is ready")
        compose.onNodeWithText("Copy").performScrollTo().performClick()
        shows("Copied")
        val clipboard = compose.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text must be the issued code, which starts with FVF-DEMO-.
        assertEquals(true, clipboard.primaryClip!!.getItemAt(0).text.startsWith("FVF-DEMO-"))
    }

    @Test
    fun aServerErrorIsShown() {
        request("Di", "di@example.com", drive + "1FvfSharedDemo0000000000000/view")
        shows("Your demo secure link")
        // A second request for the same e-mail is refused by the server, and its message is shown.
        compose.activityRule.scenario.recreate()
        compose.onNode(hasText("Demo") and isSelectable()).performClick()
        request("Di", "di@example.com", drive + "1FvfSharedDemo0000000000000/view")
        shows("A demo link was already created for di@example.com")
    }
}
