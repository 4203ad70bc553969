package capture

import androidx.compose.ui.semantics.SemanticsNode

/**
 * ui's content-capture manager and its node entries are internal; these are the parts that
 * UiSupport.onVirtualViewTranslationResponses reads: the current semantics nodes by id.
 */
interface ContentCaptureDelegate {
    fun currentSemanticsNodes(): Map<Int, SemanticsNodeWithAdjustedBounds>
}

/**
 * semanticsNode may be null, so readers must allow an entry without a node.
 */
class SemanticsNodeWithAdjustedBounds(val semanticsNode: SemanticsNode?)
