package stream

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.h2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.graphics.Color
import app.theme.FenvoFenColors

// Label of a text button; the index selects which one.
class RowButtonContent(val colors: FenvoFenColors, val index: Int) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Index 0 gives "Dismiss", 1 gives "Cancel all", and any other value gives the demo link
     * label.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        when (index) {
            0 -> {
                // In a RowScope lambda the change bits for the composer slot are masked with 0x11;
                // 16 means nothing changed, so the label can be skipped.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-37244841, changed, -1, "com.selvenex.fenvofen.ui.screens.OfflineDownloadIssueRow.<anonymous>.<anonymous>.<anonymous> (OfflineScreen.kt:421)")
                    }
                    // Both button labels at 0 and 1 use the button text colour at 12 sp and differ
                    // only in their text.
                    h2_2.b("Dismiss", null, colors.buttonText, q0.f_2.d(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(974303991, changed, -1, "com.selvenex.fenvofen.ui.screens.OfflineDownloadQueueSection.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OfflineScreen.kt:288)")
                    }
                    h2_2.b("Cancel all", null, colors.buttonText, q0.f_2.d(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1942454146, changed, -1, "com.selvenex.fenvofen.ui.screens.StreamScreen.<anonymous>.<anonymous>.<anonymous> (StreamScreen.kt:272)")
                    }
                    // The demo link label is 13 sp and uses the primary colour at 85% alpha, so it
                    // looks lighter than full primary.
                    h2_2.b("Request a demo →", null, Color.`copy_wmQWz5c$default`(colors.primary, 0.85f, 0.0f, 0.0f, 0.0f, 14, null), q0.f_2.d(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
        }
    }
}
