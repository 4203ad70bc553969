/*
 * Turns a video link into labelled stream URLs through the NewPipe extractor, or through
 * DriveLinkParser for Drive links. collectStreams builds an ordered label-to-URL map, and
 * getDownloadOptions prefers progressive video streams via ProgressiveLinks, falling back to the
 * deduplicated full map. Extraction failures are swallowed, so callers see an empty map or null
 * rather than an exception.
 */
package app.stream

import org.schabi.newpipe.extractor.NewPipe
import org.schabi.newpipe.extractor.stream.AudioStream
import org.schabi.newpipe.extractor.stream.StreamInfo
import org.schabi.newpipe.extractor.stream.VideoStream

object StreamOptions {

    /**
     * Height ranges per label; the 1080p band runs up to 4320, so heights above 1080 also fall in
     * it.
     */
    val RESOLUTIONS = listOf(
        ResolutionBand("1080p", 900, 4320),
        ResolutionBand("720p", 650, 899),
        ResolutionBand("480p", 420, 649),
        ResolutionBand("360p", 240, 419),
    )

    fun collectStreams(url: String): LinkedHashMap<String, String> {
        val links = LinkedHashMap<String, String>()
        try {
            val streamInfo = StreamInfo.getInfo(NewPipe.getService(0), url)

            // A combined muxed stream is offered first, and only when separate video and audio
            // streams exist; it is the tallest muxed stream, labelled with a full suffix.
            if (streamInfo.videoOnlyStreams.isNotEmpty() && streamInfo.audioStreams.isNotEmpty()) {
                streamInfo.videoStreams.maxByOrNull { it.height }?.let { best ->
                    best.content?.let { c -> links["${describeVideo(best)} · full"] = c }
                }
            }

            // Labels are map keys, so a later stream with the same label replaces the earlier URL
            // but keeps the earlier position.
            streamInfo.videoOnlyStreams.forEach { vs ->
                vs.content?.let { c -> links[describeVideo(vs)] = c }
            }

            streamInfo.audioStreams.forEach { a ->
                a.content?.let { c -> links[describeAudio(a)] = c }
            }

            // Muxed streams are listed only when nothing else was found.
            if (links.isEmpty()) {
                streamInfo.videoStreams.forEach { vs ->
                    vs.content?.let { c -> links[describeVideo(vs)] = c }
                }
            }
        } catch (_: Exception) {
        }
        return links
    }

    /**
     * Fast path first; heavy NewPipe [collectStreams] only when needed.
     * Drive always uses [DriveLinkParser].
     */
    fun getDownloadOptions(youtubeUrl: String): Map<String, String> {
        if (MediaUrlUtils.isDriveUrl(youtubeUrl)) {
            return DriveLinkParser.parse(youtubeUrl)
        }
        return try {
            val videos = StreamInfo.getInfo(NewPipe.getService(0), youtubeUrl)
                .videoStreams
                .filter { !it.content.isNullOrBlank() }
            val progressiveMap = ProgressiveLinks.fromCandidates(
                videos.map { vs ->
                    ProgressiveCandidate(
                        url = vs.content!!,
                        height = vs.height,
                        itag = vs.itag.takeIf { it > 0 },
                    )
                },
            )
            progressiveMap.ifEmpty {
                LinkUtils.deduplicateLinks(collectStreams(youtubeUrl))
            }
        } catch (_: Exception) {
            emptyMap()
        }
    }

    /** The extractor's streams for a YouTube link; a Drive link's own streams. */
    fun getStreamOptions(url: String): Map<String, String> =
        if (MediaUrlUtils.isDriveUrl(url)) DriveLinkParser.parse(url) else collectStreams(url)

    /** The video's length in seconds, from the Drive page or the watch page; null when unknown. */
    fun fetchDurationSeconds(url: String): Long? =
        if (MediaUrlUtils.isDriveUrl(url)) DriveLinkParser.durationSeconds(url)
        else runCatching { StreamInfo.getInfo(NewPipe.getService(0), url).duration.takeIf { it > 0 } }.getOrNull()

    fun describeAudio(a: AudioStream): String {
        // Prefers the average bitrate, then the nominal one; for example, 128000 gives a 128kbps
        // label, while 0 leaves just the format name.
        val kbps = (a.averageBitrate.takeIf { it > 0 } ?: a.bitrate.takeIf { it > 0 } ?: 0)
        val name = a.format?.name ?: "m4a"
        return if (kbps > 0) "${kbps / 1000}kbps $name" else name
    }

    fun describeVideo(v: VideoStream): String =
        (v.format?.name ?: "mp4").let { name ->
            if (v.height > 0) "${v.height}p" else name
        }
}
