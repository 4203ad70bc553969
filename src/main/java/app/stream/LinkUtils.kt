/*
 * Helpers for maps from quality labels to URLs: deduplicateLinks merges entries whose URLs match
 * after normalizeUrl, which uses parseQuery to unwrap local proxy links, and pickBestLink picks
 * one URL using the descending quality list.
 */
package app.stream

import java.net.URI
import java.net.URLDecoder

object LinkUtils {

    val ascendingQualities = listOf("360p", "480p", "720p", "1080p", "best")
    val descendingQualities = listOf("1080p", "720p", "480p", "360p", "best")

    fun deduplicateLinks(links: Map<String, String>): LinkedHashMap<String, String> {
        val seen = mutableMapOf<String, String>()
        // Keys are sorted by their number once every 'p' is removed ('best' counts as 0), so for
        // {"720p": A, "360p": A} the first one seen, 360p, keeps A; the returned values are the
        // normalized URLs, in ascending order.
        for (quality in links.keys.sortedBy { it.replace("p", "").toIntOrNull() ?: 0 }) {
            val url = links[quality] ?: continue
            if (url.isBlank()) continue
            val norm = normalizeUrl(url)
            if (norm !in seen) seen[norm] = quality
        }
        return seen.entries.associateTo(LinkedHashMap()) { (k, v) -> v to k }
    }

    fun normalizeUrl(url: String): String {
        if (url.isBlank()) return ""
        return try {
            val uri = URI(url)
            val host = uri.host ?: return url
            // Local proxy links carry the real address in their "url" parameter
            if (host == "127.0.0.1" || host == "localhost") {
                val q = parseQuery(uri.rawQuery)
                if (uri.rawQuery?.contains("url=") == true) {
                    // The raw parameter is percent-decoded as UTF-8; a malformed URI goes to the
                    // catch and comes back unchanged.
                    return URLDecoder.decode(q["url"] ?: return url, "UTF-8")
                }
            }
            url
        } catch (e: Exception) {
            url
        }
    }

    fun parseQuery(query: String?): Map<String, String> {
        if (query.isNullOrBlank()) return emptyMap()
        return query.split("&")
            .mapNotNull { part ->
                val idx = part.indexOf('=')
                // Parts without '=' or starting with '=' are dropped, and a repeated key keeps its
                // last value.
                if (idx > 0) part.substring(0, idx) to part.substring(idx + 1) else null
            }
            .toMap()
    }

    fun pickBestLink(links: Map<String, String>): String {
        for (q in descendingQualities) {
            links[q]?.takeIf { it.isNotBlank() }?.let { return it }
        }
        // If no listed quality has a non-blank URL, the first value in map order is returned, even
        // if it is blank.
        return links.values.firstOrNull() ?: ""
    }
}
