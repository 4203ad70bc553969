package app.player.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.stream.LinkUtils
import app.stream.StreamSelector
import kotlin.math.max

/**
 * Keeps the selected index in sync.
 */
internal fun selectedIndexSync(
    streamLinks: Map<String, String>,
    labelState: MutableState<String?>,
    selectedIndex: MutableIntState,
) {
    val streams = StreamSelector.selectStreams(streamLinks)
    val quality = labelState.value
    
    var newIndex = -1
    
    // 1) Try quality label match first
    if (!quality.isNullOrBlank()) {
        // With no label match this stays -1, letting the later steps run.
        newIndex = streams.videoSelections.indexOfFirst { 
            it.first.equals(quality, ignoreCase = true) 
        }
    }
    
    // 2) If no match and label != null, keep the current index, clamped to the list
    if (newIndex < 0 && labelState.value != null) {
        val currentIdx = selectedIndex.intValue
        // max keeps the upper bound at 0 for an empty list, so coerceIn never gets an inverted
        // range; the result is then 0 even with no entries.
        val maxIdx = max(0, streams.videoSelections.lastIndex)
        newIndex = currentIdx.coerceIn(0, maxIdx)
    }
    
    // 3) If label == null, select the entry matching the best link, else the first one
    if (newIndex < 0 && labelState.value == null) {
        // Defaults to the first entry when the list is empty or the best link is blank.
        newIndex = 0
        if (streams.videoSelections.isNotEmpty()) {
            val autoLink = LinkUtils.pickBestLink(streamLinks)
            if (autoLink.isNotBlank()) {
                val normalizedAuto = LinkUtils.normalizeUrl(autoLink)
                // A link missing from the list gives -1 from indexOfFirst, which falls back to 0.
                newIndex = streams.videoSelections.indexOfFirst { (_, url) ->
                    LinkUtils.normalizeUrl(url) == normalizedAuto
                }.coerceAtLeast(0)
            }
        }
    }
    
    selectedIndex.intValue = newIndex
}
