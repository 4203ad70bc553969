package relocation

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/** A node that can scroll a child into view (foundation's BringIntoViewParent is internal). */
fun interface BringIntoViewNode {
    /**
     * This is a suspend function, so callers must be in a coroutine; boundsProvider may return
     * null.
     */
    suspend fun bringChildIntoView(childCoordinates: LayoutCoordinates, boundsProvider: () -> Rect?)
}
