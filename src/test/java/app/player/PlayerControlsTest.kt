/*
 * Drives the controls of showVideoPlayer through Compose semantics, in activities that
 * PlayerHarness opens, on a local 20-second clip. The tests cover play and pause, seeking by
 * slider, five-second skips and double taps, quality switches, a slider held before release,
 * volume, mute and speed, fullscreen with Back, the system bars, and the controls hiding. Most
 * tests start with play, which waits until harness.playing reports the clip's 0:20 length. They
 * then use tap, which first brings back controls that have hidden during playback. Position is
 * read from texts such as "0:02 / 0:20" in harness.texts.
 */
package app.player

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.runtime.mutableStateOf
import app.player.audio.AudioStreamResolver
import app.player.ui.showVideoPlayer
import app.theme.fenvoFenColors
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.activity.ComponentActivity
import android.view.WindowInsets
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.PlayerHarness
import toolkit.Toolkit

/** The player's controls, through showVideoPlayer as the app calls it, on the stand-in's clip. */
@RunWith(RobolectricTestRunner::class)
class PlayerControlsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Lazy, so the harness is built on first use inside a test, after the compose rule is set up.
     */
    private val harness by lazy { PlayerHarness(compose) }
    /**
     * Counts calls to the player's back callback.
     */
    private var backs = 0

    @After
    fun closeActivities() = harness.close()

    /** A 20-second picture-only clip (src/test/resources/long.mp4, made with ffmpeg), long enough to work the controls. */
    private fun clip() = File.createTempFile("clip", ".mp4").apply { delete(); File("src/test/resources/long.mp4").copyTo(this) }.toURI().toString()

    /**
     * One quality by default; aQualitySwitchKeepsThePosition passes two.
     */
    private fun play(links: Map<String, String> = mapOf("360p" to clip())) {
        harness.show {
            // Arguments in order: the quality map, the title, no video id, false, the viewer and
            // device texts, the theme's player colours, an audio resolver, an empty callback and
            // the back counter.
            showVideoPlayer(links, "Clip", null, false, "VIEWER", "DEVICE", Toolkit.playerColors(fenvoFenColors), AudioStreamResolver(), {}, { backs++ })
        }
        harness.advanceUntil { harness.playing("0:20") }
    }

    /** Taps a control, first tapping the picture to bring the controls back if they have hidden. */
    private fun tap(description: String) {
        // Hidden controls are missing from the semantics tree, so an empty match means they must
        // be shown first.
        if (compose.onAllNodes(hasContentDescription(description)).fetchSemanticsNodes().isEmpty()) {
            // The node whose description contains "Watermark" is used as the picture surface for
            // taps.
            compose.onNode(hasContentDescription("Watermark", substring = true)).performClick()
            harness.advanceUntil { compose.onAllNodes(hasContentDescription(description)).fetchSemanticsNodes().isNotEmpty() }
        }
        compose.onNodeWithContentDescription(description).performClick()
    }

    /**
     * Nodes with progress-range semantics: index 0 is the position slider and index 1 the volume
     * slider.
     */
    private fun sliders() = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))

    private fun shows(text: String) = harness.advanceUntil { text in harness.texts() }

    @Test
    fun playPauseSliderAndFiveSecondSkips() {
        play()
        tap("Pause")
        harness.advanceUntil { compose.onAllNodes(hasContentDescription("Play")).fetchSemanticsNodes().isNotEmpty() }
        // SetProgress takes seconds, so 2f seeks to 0:02.
        sliders()[0].performSemanticsAction(SemanticsActions.SetProgress) { it(2f) }
        shows("0:02 / 0:20")
        tap("Back 5 seconds")
        // Going back 5 s from 0:02 stops at 0:00 rather than going negative.
        shows("-5s")
        shows("0:00 / 0:20")
        tap("Forward 5 seconds")
        // Forward 5 s from 0:00 gives 0:05; after Play, 0:06 shows once playback has moved on.
        shows("+5s")
        compose.onAllNodes(hasContentDescription("Play"))[0].performClick()
        harness.advanceUntil { "0:06 / 0:20" in harness.texts() }
        // A double tap on the left half of the picture goes back 5 s while playing.
        compose.onNode(hasContentDescription("Watermark", substring = true)).performTouchInput { doubleClick(Offset(width * 0.25f, height * 0.4f)) }
        // The double tap lands at a quarter of the width, in the left half.
        shows("-5s")
    }

    @Test
    fun aQualitySwitchKeepsThePosition() {
        // Two qualities of the same clip, so the switch loads new media while the position stays
        // comparable.
        play(mapOf("720p" to clip(), "360p" to clip()))
        tap("Pause")
        sliders()[0].performSemanticsAction(SemanticsActions.SetProgress) { it(2f) }
        shows("0:02 / 0:20")
        tap("Quality")
        compose.onNodeWithText("360p").performClick()
        // The quality control's label shows the chosen quality.
        shows("360p")
        // Once the switching notice goes, the position is still 0:02.
        harness.advanceUntil { "Switching quality…" !in harness.texts() && "0:02 / 0:20" in harness.texts() }
    }

    @Test
    fun aResumePositionIsUsedOnceThenNewLinksStartFromTheTop() {
        // Held in state, so assigning a new map recomposes the player with fresh links.
        val links = mutableStateOf(mapOf("720p" to clip(), "360p" to clip()))
        harness.show {
            showVideoPlayer(links.value, "Clip", null, false, "VIEWER", "DEVICE", Toolkit.playerColors(fenvoFenColors), AudioStreamResolver(), {}, {})
        }
        harness.advanceUntil { harness.playing("0:20") }
        tap("Pause")
        sliders()[0].performSemanticsAction(SemanticsActions.SetProgress) { it(2f) }
        tap("Quality")
        compose.onNodeWithText("360p").performClick()
        harness.advanceUntil { "Switching quality…" !in harness.texts() && "0:02 / 0:20" in harness.texts() }
        // Fresh links are prepared from the start and play: the switch's paused position was used once.
        compose.runOnIdle { links.value = mapOf("720p" to clip(), "360p" to clip()) }
        // Reaching 0:01 is only possible from a fresh start, since the paused position was 0:02.
        harness.advanceUntil { "0:01 / 0:20" in harness.texts() }
    }

    @Test
    fun aSliderHeldStillBeforeItIsLetGoSeeksWhereItWasLetGo() {
        play()
        tap("Pause")
        // Pressed at 10% of the width and moved 10 × 6.5% to 75%; 0.75 × 20 s is 15 s, and the
        // pattern below allows 0:13 to 0:16.
        sliders()[0].performTouchInput { down(Offset(width * 0.1f, centerY)); repeat(10) { moveBy(Offset(width * 0.065f, 0f)) } }
        // Held for a second: the position poll runs meanwhile.
        var steps = 0
        // Each call of the condition is one step of advanceUntil, so this holds the press for
        // about eleven steps before release.
        harness.advanceUntil { ++steps > 10 }
        sliders()[0].performTouchInput { up() }
        // The seek lands where the finger was lifted, not where the position poll last put the
        // slider.
        harness.advanceUntil { harness.texts().any { Regex("0:1[3-6] / 0:20").matches(it) } }
    }

    @Test
    fun volumeMuteAndSpeed() {
        play()
        tap("Mute")
        harness.advanceUntil { compose.onAllNodes(hasContentDescription("Unmute")).fetchSemanticsNodes().isNotEmpty() }
        // Muting drops the volume slider to 0.
        assertEquals(0f, sliders()[1].fetchSemanticsNode().config[SemanticsProperties.ProgressBarRangeInfo].current)
        // Raising the volume slider unmutes, so the "Mute" control returns.
        sliders()[1].performSemanticsAction(SemanticsActions.SetProgress) { it(0.4f) }
        harness.advanceUntil { compose.onAllNodes(hasContentDescription("Mute")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0.4f, sliders()[1].fetchSemanticsNode().config[SemanticsProperties.ProgressBarRangeInfo].current, 0.01f)
        // The speed chip opens a menu of speeds.
        compose.onNodeWithText("1.0x").performClick()
        compose.onNodeWithText("1.5x").performClick()
        // The chip now reads 1.5x and no "1.0x" text is left.
        harness.advanceUntil { harness.texts().count { it == "1.5x" } >= 1 && "1.0x" !in harness.texts() }
    }

    @Test
    fun fullscreenAndBackLeavesFullscreenFirst() {
        play()
        tap("Fullscreen")
        harness.advanceUntil { compose.onAllNodes(hasContentDescription("Exit fullscreen")).fetchSemanticsNodes().isNotEmpty() }
        // The first Back only leaves fullscreen; the back callback is not called.
        tap("Back")
        harness.advanceUntil { compose.onAllNodes(hasContentDescription("Fullscreen")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, backs)
        // The second Back, outside fullscreen, reaches the callback.
        tap("Back")
        assertEquals(1, backs)
    }

    @Test
    fun leavingTheFullscreenPlayerGivesTheSystemBarsBack() {
        // Turning this off removes the player from the composition.
        val open = mutableStateOf(true)
        val links = mapOf("360p" to clip())
        val scenario = harness.show {
            if (open.value) showVideoPlayer(links, "Clip", null, false, "VIEWER", "DEVICE", Toolkit.playerColors(fenvoFenColors), AudioStreamResolver(), {}, {})
        }
        harness.advanceUntil { harness.playing("0:20") }
        tap("Fullscreen")
        compose.waitForIdle()
        // Fullscreen hides the system bars.
        scenario.onActivity { assertFalse(barsShown(it)) }
        compose.runOnIdle { open.value = false }
        compose.waitForIdle()
        // Once the player leaves the composition, the bars are requested visible again.
        scenario.onActivity { assertTrue(barsShown(it)) }
    }

    private fun barsShown(activity: ComponentActivity) =
        activity.window.insetsController!!.requestedVisibleTypes and WindowInsets.Type.systemBars() == WindowInsets.Type.systemBars()

    @Test
    fun controlsHideAfterThreeSecondsOfPlay() {
        play()
        // Picking 0.5x first puts a speed text on screen that can later be checked for hiding.
        compose.onNodeWithText("1.0x").performClick()
        compose.onNodeWithText("0.5x").performClick()
        shows("0.5x")
        // Hidden while playing: no Pause control, and no Play button, which shows once playback stops.
        harness.advanceUntil(6) { compose.onAllNodes(hasContentDescription("Pause")).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithContentDescription("Play").assertDoesNotExist()
        // The speed chip hides along with the other controls.
        compose.onAllNodes(hasText("0.5x")).assertCountEquals(0)
    }
}
