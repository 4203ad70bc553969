package app.indication

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import java.util.ArrayList

/**
 * Hands every element of [items] to a [PlacementScope] at offset (0, 0); [kind]
 * selects which of the target's calls is used.
 */
internal class DrawActionList(
    val items: ArrayList<Placeable>,
    val kind: Int,
) : (PlacementScope) -> Unit {
    override fun invoke(placementScope: PlacementScope) {
        when (kind) {
            0 -> {
                // Every item is placed in list order. An empty list places nothing.
                for (i in items.indices) with(placementScope) { items[i].place(0, 0) }
            }
            1 -> {
                for (i in items.indices) with(placementScope) { items[i].placeRelative(0, 0) }
            }
            // This does the same as kind 1, placing each item from index 0 to lastIndex. The
            // lastIndex >= 0 check keeps an empty list from being indexed.
            2 -> {
                val lastIndex = items.lastIndex
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        with(placementScope) { items[i].placeRelative(0, 0) }
                        if (i == lastIndex) break
                        i++
                    }
                }
            }
            3 -> {
                for (i in items.indices) with(placementScope) { items[i].place(0, 0) }
            }
            else -> {
                // Any kind above 3 uses the layered place call.
                for (i in items.indices) with(placementScope) { items[i].placeWithLayer(0, 0) }
            }
        }
    }
}
