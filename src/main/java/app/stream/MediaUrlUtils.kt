package app.stream

import java.net.URI

/**
 * Reads and builds YouTube and Google Drive addresses. A Drive video id is stored as "gdrive:<file id>",
 * as a Drive link, or as a bare Drive file id (longer than the 11 characters of a YouTube id).
 */
object MediaUrlUtils {
    private const val DRIVE_PREFIX = "gdrive:"
    /**
     * 25 or more word characters or hyphens. An 11-character YouTube id never matches.
     */
    private val driveFileId = Regex("^[\\w-]{25,}$")
    /**
     * Takes the id from "/file/d/<id>" or "/d/<id>", which must be at least 10 characters.
     */
    private val fileIdInPath = Regex("/(?:file/)?d/([\\w-]{10,})")

    /**
     * A null or empty id counts as YouTube.
     */
    fun detectSource(id: String?): MediaSourceType = parseMediaId(id.orEmpty()).first

    /** The source and the bare id: a Drive file id, or the YouTube id (or text) as given. */
    fun parseMediaId(id: String): Pair<MediaSourceType, String> {
        val trimmed = id.trim()
        return when {
            // The order matters: prefix, then Drive link, then bare Drive id. Anything else, even
            // empty text, counts as YouTube.
            trimmed.startsWith(DRIVE_PREFIX, ignoreCase = true) ->
                MediaSourceType.GDRIVE to trimmed.substring(DRIVE_PREFIX.length)
            // A Drive link without a file id, such as a folder, is still Drive, with an empty id.
            isDriveUrl(trimmed) -> MediaSourceType.GDRIVE to (extractMediaId(trimmed) ?: "")
            driveFileId.matches(trimmed) -> MediaSourceType.GDRIVE to trimmed
            else -> MediaSourceType.YOUTUBE to trimmed
        }
    }

    /** The file's view page; without a file id the fallback (or "") is returned. */
    fun buildDriveViewUrl(source: MediaSourceType, fileId: String, fallback: String?): String =
        if (source == MediaSourceType.GDRIVE && fileId.isNotBlank()) "https://drive.google.com/file/d/$fileId/view"
        else fallback.orEmpty()

    fun isDriveUrl(url: String): Boolean = host(url)?.let { it == "drive.google.com" || it == "docs.google.com" } == true

    fun isDriveFolderUrl(url: String): Boolean = isDriveUrl(url) && url.contains("/folders/")

    /** The file id of a Drive file link (/file/d/<id>, /d/<id> or ?id=<id>); null for anything else. */
    fun extractMediaId(url: String): String? {
        if (!isDriveUrl(url) || isDriveFolderUrl(url)) return null
        fileIdInPath.find(url)?.let { return it.groupValues[1] }
        // With no id in the path, the "id" query parameter is used; a blank one gives null.
        return LinkUtils.parseQuery(runCatching { URI(url.trim()).rawQuery }.getOrNull())["id"]?.takeIf { it.isNotBlank() }
    }

    /** The preferred link when there is one, else the watch or view page of the id. */
    fun resolvePlaybackUrl(source: MediaSourceType, id: String, preferred: String?): String = when {
        !preferred.isNullOrBlank() -> preferred
        source == MediaSourceType.GDRIVE -> buildDriveViewUrl(source, id, null)
        else -> "https://www.youtube.com/watch?v=$id"
    }

    /** The YouTube video id in a link, or null when it is not a YouTube link. */
    fun isYouTube(url: String): String? = VideoIdExtractor.extractVideoId(url)

    private fun host(url: String): String? =
        runCatching { URI(url.trim()).host?.lowercase()?.removePrefix("www.") }.getOrNull()
}
