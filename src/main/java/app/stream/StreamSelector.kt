/*
 * Builds a StreamPack from a label-to-URL map by trying tiers in a fixed order: a lone 'best',
 * 'direct' or 'offline' link, then standard quality keys from high to low, then '· full' keys,
 * then any other label containing 'p'. Labels containing 'kbps' count as audio and are ranked by
 * their first number.
 */
package app.stream

object StreamSelector {

    val descendingQualities = LinkUtils.descendingQualities

    /**
     * Returns the first run of digits, or 0 when there is none; a run too large for Int throws.
     */
    fun parseFirstNumber(key: String): Int =
        Regex("(\\d+)").findAll(key).map { it.groupValues[1].toInt() }.firstOrNull() ?: 0

    fun parseBitrate(key: String): Int =
        Regex("(\\d+)").findAll(key).map { it.groupValues[1].toInt() }.firstOrNull() ?: 0

    // Highest-bitrate audio-only link, if any
    private fun pickBestAudioLink(streamLinks: Map<String, String>): String? =
        streamLinks.entries
            .filter { it.key.contains("kbps", ignoreCase = true) }
            .maxByOrNull { parseBitrate(it.key) }?.value

    fun selectStreams(streamLinks: Map<String, String>): StreamPack {
        if (streamLinks.isEmpty()) return StreamPack(emptyList(), null, false)

        // A blank value skips this tier, so the next key is tried.
        streamLinks["best"]?.takeIf { it.isNotBlank() }?.let { url ->
            return StreamPack(listOf("best" to url), null, true)
        }

        streamLinks["direct"]?.takeIf { it.isNotBlank() }?.let { url ->
            return StreamPack(listOf("direct" to url), null, true)
        }

        streamLinks["offline"]?.takeIf { it.isNotBlank() }?.let { url ->
            return StreamPack(listOf("offline" to url), null, true)
        }

        // 'best' never ends up here, because a non-blank 'best' has already returned; for example,
        // {"720p": v, "128kbps": a} gives ([720p to v], a, false).
        val adaptiveOrdered = descendingQualities.mapNotNull { q ->
            streamLinks[q]?.takeIf { it.isNotBlank() }?.let { q to it }
        }
        if (adaptiveOrdered.isNotEmpty()) {
            val bestAudio = pickBestAudioLink(streamLinks)
            // Without a separate audio link the video streams play on their own
            return StreamPack(adaptiveOrdered, bestAudio, bestAudio == null)
        }

        // Only keys containing "· full" (any case) pass; they are sorted by their first number,
        // so "720p · full" comes before "360p · full".
        val progressiveOrdered = streamLinks.entries
            .filter { it.key.contains("· full", ignoreCase = true) }
            .sortedByDescending { parseFirstNumber(it.key) }
            .map { it.key to it.value }
        if (progressiveOrdered.isNotEmpty()) {
            return StreamPack(progressiveOrdered, null, true)
        }

        val audioLink = streamLinks.entries
            .filter { it.key.contains("kbps", ignoreCase = true) }
            .maxByOrNull { parseBitrate(it.key) }?.value

        // Any label with a 'p' in any case and no 'kbps' counts, ordered by highest first number;
        // labels with no digits rank as 0 and go last.
        val combinedOrdered = streamLinks.entries
            .filter { e -> e.key.indexOf('p', ignoreCase = true) >= 0 && !e.key.contains("kbps", ignoreCase = true) }
            .sortedByDescending { parseFirstNumber(it.key) }
            .map { it.key to it.value }

        val hasSeparateAudio = streamLinks.entries.any {
            it.key.contains("kbps", ignoreCase = true)
        }

        // With no such label, every non-audio entry is kept in map order; if every key is audio,
        // only the first entry is used.
        val finalOrdered = when {
            combinedOrdered.isNotEmpty() -> combinedOrdered
            streamLinks.entries.any { !it.key.contains("kbps", ignoreCase = true) } ->
                streamLinks.entries.filter { !it.key.contains("kbps", ignoreCase = true) }
                    .map { it.key to it.value }
            else -> listOf(streamLinks.entries.first().let { it.key to it.value })
        }

        // True only for exactly one entry and no 'kbps' key, so the all-audio branch above always
        // gives false.
        val forcedSingle = finalOrdered.size == 1 && !hasSeparateAudio

        return StreamPack(finalOrdered, audioLink, forcedSingle)
    }
}
