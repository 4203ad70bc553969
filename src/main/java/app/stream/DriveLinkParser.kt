package app.stream


/**
 * Reads a Google Drive file's view page. A file shared as "Anyone with the link" carries its
 * streams in "fmt_stream_map" ("itag|url" pairs, comma separated) and its length in
 * "length_seconds"; a page without them (sign-in, no access, a folder) gives nothing.
 */
object DriveLinkParser {
    /**
     * Accepts ":" as in JSON, or "," as in an array, after the key, then takes the quoted value up
     * to the next quote.
     */
    private val streamMap = Regex("\"fmt_stream_map\"\\s*[,:]\\s*\"([^\"]*)\"")
    private val length = Regex("\"length_seconds\"\\s*[,:]\\s*\"?(\\d+)")
    private val qualityByItag = mapOf(37 to "1080p", 22 to "720p", 59 to "480p", 18 to "360p")

    /** Quality to URL, best first; empty when the file can't be read. */
    fun parse(url: String): Map<String, String> {
        // A missing page, a status other than 200, or no stream map gives an empty result.
        val map = page(url)?.let { streamMap.find(it) }?.groupValues?.get(1) ?: return emptyMap()
        val links = LinkedHashMap<String, String>()
        unescape(map).split(',').mapNotNull { entry ->
            val itag = entry.substringBefore('|').trim().toIntOrNull() ?: return@mapNotNull null
            val link = entry.substringAfter('|', "").trim().takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            (qualityByItag[itag] ?: "${itag}p") to link
        }.sortedByDescending { StreamSelector.parseFirstNumber(it.first) }.forEach { (q, link) -> links.putIfAbsent(q, link) }
        return links
    }

    /**
     * Fetches the page again, separately from parse.
     */
    fun durationSeconds(url: String): Long? = page(url)?.let { length.find(it) }?.groupValues?.get(1)?.toLongOrNull()

    private fun page(url: String): String? = runCatching {
        val viewUrl = MediaUrlUtils.extractMediaId(url)?.let { MediaUrlUtils.buildDriveViewUrl(MediaSourceType.GDRIVE, it, url) } ?: url
        HttpDownloader.lazyInstance.value.get(viewUrl).takeIf { it.responseCode() == 200 }?.responseBody()
    }.getOrNull()

    private fun unescape(s: String): String =
        Regex("\\\\u([0-9a-fA-F]{4})").replace(s) { it.groupValues[1].toInt(16).toChar().toString() }.replace("\\/", "/")
}
