/*
 * Finds an 11-character video id by checking, in order, the 'v' query value, a 'shorts' or 'embed'
 * path segment, a youtu.be path, the whole trimmed input, and finally a regex scan of the text.
 */
package app.stream

import java.net.URI
import java.util.regex.Pattern

object VideoIdExtractor {

    private val videoIdRegex = Regex("^[\\w-]{11}$")

    fun extractVideoId(url: String): String? {
        val normalized = url.trim()
        // Any URI parse failure, such as a space in the text, falls through to the string checks
        // below.
        try {
            val uri = URI(normalized)
            val v = parseQuery(uri.rawQuery)["v"]
            if (!v.isNullOrBlank() && v.matches(videoIdRegex)) return v

            val segments = uri.path?.split("/")?.filter { it.isNotBlank() } ?: emptyList()
            if (segments.size >= 2) {
                val first = segments[0]
                if (first == "shorts" || first == "embed") {
                    val candidate = segments[1]
                    if (candidate.matches(videoIdRegex)) return candidate
                }
            }
            if (uri.host?.replace("www.", "") == "youtu.be" && segments.isNotEmpty()) {
                val candidate = segments[0]
                if (candidate.matches(videoIdRegex)) return candidate
            }
        } catch (e: Exception) {
        }

        if (normalized.matches(videoIdRegex)) return normalized

        val pattern = Pattern.compile(
            "(?:youtube\\.com/watch\\?v=|youtu\\.be/|youtube\\.com/embed/)([a-zA-Z0-9_-]{11})",
        )
        val matcher = pattern.matcher(normalized)
        // The match is not anchored, so the first 11 allowed characters after a known prefix are
        // taken even if more follow.
        if (matcher.find()) {
            return matcher.group(1)
        }
        return null
    }

    fun parseQuery(query: String?): Map<String, String> {
        if (query.isNullOrBlank()) return emptyMap()
        return query.split("&")
            .mapNotNull { part ->
                val idx = part.indexOf('=')
                if (idx > 0) part.substring(0, idx) to part.substring(idx + 1) else null
            }
            .toMap()
    }
}
