package start

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import com.selvenex.fenvofen.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.StandIns

/**
 * The README's start command: starts the stand-ins in stubs/, then opens the app as a user would (FenvoFenApp, then MainActivity from
 * the manifest) in Robolectric, prints the texts on the first screen and saves a screenshot.
 * Run only by name: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        StandIns.start()
        println("Stand-ins: sites at ${StandIns.sites.baseUrl}, API at ${StandIns.api.baseUrl}")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(15_000) { texts().size > 1 }
            compose.waitForIdle()
            println("First screen shows: " + texts().joinToString(" | "))
            // An absolute path makes the printed location usable, and mkdirs creates
            // target/screenshots when it is missing.
            val file = File("target/screenshots/start.png").absoluteFile.apply { parentFile?.mkdirs() }
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                // Runs on the activity after layout; a decor view of width or height 0 would make
                // createBitmap throw.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                // PNG is lossless, so the quality value 100 does not change the output.
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("Screenshot saved to $file")
        }
    }

    /**
     * Reads the unmerged tree one level at a time and stops at the first level without children,
     * so merged nodes still list each text.
     */
    private fun texts(): List<String> =
        compose.onRoot(useUnmergedTree = true).fetchSemanticsNode().let { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { it.children }.takeIf { it.isNotEmpty() } }
                .flatten().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.toList()
        }
}
