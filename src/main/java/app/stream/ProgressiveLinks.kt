/*
 * Turns progressive stream candidates into an ordered map from quality to URL.
 */
package app.stream

/** Maps muxed (progressive) streams to quality keys such as "720p", highest first. */
object ProgressiveLinks {
    private val heightByItag = mapOf(18 to 360, 22 to 720, 37 to 1080, 59 to 480)

    fun fromCandidates(candidates: List<ProgressiveCandidate>): Map<String, String> {
        val links = LinkedHashMap<String, String>()
        candidates.mapNotNull { c ->
            val height = c.height.takeIf { it > 0 } ?: c.itag?.let { heightByItag[it] } ?: return@mapNotNull null
            height to c.url
        }.sortedByDescending { it.first }.forEach { (height, url) -> links.putIfAbsent("${height}p", url) }
        return links
    }
}
