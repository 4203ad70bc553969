/*
 * Checks the app's outer shell under Robolectric, with the StandIns servers running: the three
 * tabs, the blocking screen shown on root detection, the local streaming proxy, and RootDetection
 * itself. The empty compose rule attaches to whatever activity ActivityScenario launches, so each
 * test decides when MainActivity starts.
 */
package com.selvenex.fenvofen

import android.content.pm.PackageInfo
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import standin.StandIns

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun standIns() = StandIns.start()

    @Test
    fun launcherActivityShowsTheThreeTabs() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // Polling a node count rather than asserting on a node lets waitUntil keep trying,
            // without throwing, until the tabs have composed.
            compose.waitUntil(10_000) { compose.onAllNodesWithTextCount("Offline") > 0 }
            // Requiring isSelectable picks the tab itself rather than other text with the same
            // label.
            listOf("Play", "Offline", "Demo").forEach { compose.onNode(hasText(it) and isSelectable()).assertIsDisplayed() }
            compose.onNodeWithText("Access Blocked").assertDoesNotExist()
        }
    }

    @Test
    fun aRootManagerPackageBlocksTheAppAndExitFinishesIt() {
        val app = ApplicationProvider.getApplicationContext<FenvoFenApp>()
        // Installing this package on the shadow package manager before launch is what makes the
        // app show its blocking screen.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.topjohnwu.magisk" })
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(10_000) { compose.onAllNodesWithTextCount("Access Blocked") > 0 }
            compose.onNodeWithText("Offline").assertDoesNotExist()
            // Exit app must finish the activity. waitForIdle lets the click settle before
            // isFinishing is read.
            compose.onNodeWithText("Exit app").performClick()
            compose.waitForIdle()
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun theLocalProxyStartedByTheAppStreamsTheUpstreamRange() {
        val upstream = StandIns.sites.baseUrl + "/videoplayback/muxed.mp4?id=x"
        // No activity is launched here, so the proxy on port 9998 must already be listening once
        // Robolectric has created the application.
        val connection = URL("http://127.0.0.1:9998/?url=" + URLEncoder.encode(upstream, "UTF-8")).openConnection() as HttpURLConnection
        // Asking for bytes 10 to 19 checks range forwarding. The proxy must answer 206 with a
        // matching Content-Range and exactly those ten bytes of the served file. The end index of
        // copyOfRange is exclusive, hence 20.
        connection.setRequestProperty("Range", "bytes=10-19")
        assertEquals(206, connection.responseCode)
        assertTrue(connection.getHeaderField("Content-Range").startsWith("bytes 10-19/"))
        val expected = File("stubs/data/media/muxed.mp4").readBytes().copyOfRange(10, 20)
        assertArrayEquals(expected, connection.inputStream.readBytes())
    }

    @Test
    fun rootDetectionReadsBuildTagsAndPackages() {
        val app = ApplicationProvider.getApplicationContext<FenvoFenApp>()
        // The default environment reads as not rooted. Either a test-keys build tag or an
        // installed root-manager package flips the result.
        assertFalse(RootDetection.detect(app))
        ShadowBuild.setTags("release-keys,test-keys")
        assertTrue(RootDetection.detect(app))
        // The tags are reset first, so the package check alone has to trigger detection.
        ShadowBuild.setTags("release-keys")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "eu.chainfire.supersu" })
        assertTrue(RootDetection.detect(app))
    }
}

/**
 * Counts the matching semantics nodes, so waitUntil can poll for text that may not exist yet
 * without an assertion failure.
 */
private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String) =
    onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
