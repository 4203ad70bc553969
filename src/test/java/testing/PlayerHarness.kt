package testing

import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import standin.StandIns

/** A plain activity for the player, with the stand-ins and the device's decoders. */
class PlayerHarness(private val compose: ComposeTestRule) {
    init {
        StandIns.start()
        PassThroughCodecs.register()
        val context = ApplicationProvider.getApplicationContext<Application>()
        // ComponentActivity is not in the app's manifest; without this entry ActivityScenario
        // cannot resolve it.
        shadowOf(context.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            name = ComponentActivity::class.java.name
            packageName = context.packageName
        })
    }

    private val scenarios = mutableListOf<ActivityScenario<ComponentActivity>>()

    fun show(content: @Composable () -> Unit): ActivityScenario<ComponentActivity> =
        ActivityScenario.launch(ComponentActivity::class.java).onActivity { it.setContent(content = content) }.also { scenarios.add(it) }

    /** Closes the activities this test opened, so the next test sees only its own. */
    fun close() = scenarios.forEach { it.close() }

    fun texts(): List<String> =
        compose.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes().flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        }

    /** Lets the device's clock run, as it would while a person watches, until [done]. */
    fun advanceUntil(seconds: Int = 20, done: () -> Boolean) {
        // Steps of 100 ms, 200 of them by default; the looper and the compose clock move together,
        // and the sleep lets other threads work.
        repeat(seconds * 10) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.mainClock.advanceTimeBy(100)
            Thread.sleep(20)
        }
        // One last check after the final step, before failing with the semantics tree.
        if (done()) return
        throw AssertionError("still waiting after $seconds s of device time: " + compose.onRoot().printToString())
    }

    /** The player's clock shows a position past the start. */
    fun playing(duration: String = "0:03") = texts().any { Regex("0:0[1-9] / $duration").matches(it) }
}
