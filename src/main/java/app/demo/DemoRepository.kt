/*
 * Sits between the UI and the network, storage and stream-extraction helpers. It fetches link
 * sessions, turns their data into a map of playable stream URLs, downloads media for offline use,
 * and checks and submits demo requests. Network work runs inside withContext(Dispatchers.IO), and
 * most suspend calls return a Result instead of throwing. Play events are buffered in
 * pendingEvents and posted in batches, either once ten have built up or when a playback session is
 * cleared. Offline lookups are filtered by the fingerprint from fingerprintManager, so saved items
 * are scoped to the device that stored them.
 */
package app.demo

import app.download.OfflineItem
import app.download.DownloadTarget
import app.fallback.StreamFallbacks
import app.network.ApiClient
import app.storage.LocalStore
import app.stream.DriveLinkParser
import app.stream.LinkUtils
import app.stream.MediaSourceType
import app.stream.MediaUrlUtils
import app.stream.PlayableStream
import app.stream.VideoIdExtractor
import app.stream.StreamOptions
import app.stream.StreamResolver
import com.selvenex.fenvofen.data.model.DecryptData
import com.selvenex.fenvofen.data.model.DecryptPlaybackResult
import com.selvenex.fenvofen.data.model.DemoRequestPayload
import com.selvenex.fenvofen.data.model.DemoResponse
import com.selvenex.fenvofen.data.model.OfflinePlayEvent
import com.selvenex.fenvofen.data.remote.ApiService
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Two LocalStore instances play different roles: fingerprintManager only supplies the device
 * fingerprint, and offlineStore holds the saved items and files. streamResolver provides device
 * info and Drive downloads, while streamExtractor lists download and stream options and durations.
 */
class DemoRepository(
    internal val fingerprintManager: LocalStore,
    internal val streamResolver: StreamResolver,
    private val streamExtractor: StreamOptions,
    internal val offlineStore: LocalStore
) {
    /**
     * Read once from ApiClient when the repository is constructed, not passed in.
     */
    internal val apiService: ApiService = ApiClient.apiService

    // Added to on the caller's thread and flushed on the IO dispatcher, so every access is locked.
    internal val pendingEvents: MutableList<OfflinePlayEvent> = java.util.Collections.synchronizedList(mutableListOf())

    /**
     * Matches lowercased substrings of the message. Certificate-pinning failures and link_locked
     * errors become readable messages, and any other exception is returned unchanged. A null
     * message becomes empty, so it never matches.
     */
    internal fun friendlyError(e: Exception): Exception {
        val msg = e.message.orEmpty().lowercase()
        return when {
            msg.contains("pin verification") || msg.contains("certificate pinning") || msg.contains("pinning failure") ->
                Exception("Secure connection failed (TLS certificate pin). Install the latest FenvoFen build from Android Studio.")
            msg.contains("link_locked") ->
                Exception("This link is locked to another device. Create a new link and open it on this phone before any other device.")
            else -> e
        }
    }

    /**
     * An explicit source field wins: "gdrive" in any letter case gives GDRIVE, and any other
     * non-null value, even an empty one, gives YOUTUBE. The video id is inspected only when source
     * is null.
     */
    internal fun resolveSource(info: DecryptData): MediaSourceType {
        val source = info.source
        return when {
            source != null ->
                if (source.lowercase() == "gdrive") MediaSourceType.GDRIVE else MediaSourceType.YOUTUBE
            else -> MediaUrlUtils.detectSource(info.effectiveYoutubeVideoId)
        }
    }

    internal fun hasUsableLinks(links: Map<String, String>, source: MediaSourceType): Boolean =
        StreamFallbacks.hasStreamsFor(links, source)

    /** Returns a copy with playable stream links, or null when none could be resolved. */
    internal fun resolveStreams(info: DecryptData): DecryptData? {
        // The id extracted from the video URL is used only for the youtubeVideoId of the returned
        // copy, not to pick a branch below.
        var videoId = info.effectiveYoutubeVideoId
        if (videoId.isNullOrBlank()) {
            videoId = VideoIdExtractor.extractVideoId(info.effectiveVideoUrl.orEmpty())
        }
        val links = info.effectiveStreamLinks
        val playable = PlayableStream(
            streamLinks = links,
            isExpired = info.isExpired,
            youtubeVideoId = info.effectiveYoutubeVideoId,
            videoUrl = info.videoUrl,
            originalUrl = info.originalUrl,
            originalUrlSnake = info.originalUrlSnake,
            youtubeUrl = info.youtubeUrl
        )
        // The branch below is chosen from this trimmed id, which is empty when the field is null.
        // When it is blank, the id is instead extracted from whatever URL PlayableStream considers
        // playable.
        val rawId = info.effectiveYoutubeVideoId?.trim().orEmpty()
        val source = MediaUrlUtils.detectSource(rawId)
        val effectiveVideoId = rawId.takeIf { it.isNotBlank() }
            ?: VideoIdExtractor.extractVideoId(playable.getPlayableUrl() ?: "")

        // Branches are tried in order, and the first matching one decides the result. If it yields
        // null, the function returns null. Example: a Drive id whose links are unusable skips the
        // first two branches and reaches the Drive branch. An id that detectSource does not
        // classify, but from which a video id can be extracted, falls to the fourth branch.
        val streams = when {
            // Tries download options first, then stream options, and finally the supplied links.
            // When deduplication leaves nothing, the original map is kept.
            source == MediaSourceType.YOUTUBE && effectiveVideoId != null -> {
                val ytUrl = "https://www.youtube.com/watch?v=$effectiveVideoId"
                streamExtractor.getDownloadOptions(ytUrl).takeIf { it.isNotEmpty() }
                    ?: streamExtractor.getDownloadOptions(ytUrl).ifEmpty { streamExtractor.getStreamOptions(ytUrl) }
                        .takeIf { it.isNotEmpty() }
                    ?: if (StreamFallbacks.hasStreamsFor(links, source))
                        LinkUtils.deduplicateLinks(links).ifEmpty { links }
                    else null
            }
            // Links already usable for this source are taken directly, without contacting the
            // extractor.
            StreamFallbacks.hasStreamsFor(links, source) ->
                LinkUtils.deduplicateLinks(links).ifEmpty { links }
            source == MediaSourceType.GDRIVE -> {
                // The second part of parseMediaId is the file id. The view URL is built from it,
                // with the playable or original URL as a hint.
                val fileId = MediaUrlUtils.parseMediaId(rawId).second
                val viewUrl = MediaUrlUtils.buildDriveViewUrl(MediaSourceType.GDRIVE, fileId, playable.getPlayableUrl() ?: info.originalUrl)
                DriveLinkParser.parse(viewUrl).takeIf { it.isNotEmpty() }
                    ?: StreamFallbacks.fallbackUrl(playable)?.takeIf { it.isNotBlank() }?.let {
                        // When the Drive page yields no links, a single non-blank fallback URL is
                        // returned under the key "best".
                        mapOf("best" to it)
                    }
            }
            // Here an id exists but the source is not YouTube, and the YouTube watch URL is still
            // tried before the links and the fallback.
            effectiveVideoId != null -> {
                val ytUrl = "https://www.youtube.com/watch?v=$effectiveVideoId"
                streamExtractor.getDownloadOptions(ytUrl).takeIf { it.isNotEmpty() }
                    ?: streamExtractor.getDownloadOptions(ytUrl).ifEmpty { streamExtractor.getStreamOptions(ytUrl) }
                        .takeIf { it.isNotEmpty() }
                    ?: links.takeIf { it.isNotEmpty() }
                        ?.let { LinkUtils.deduplicateLinks(it).ifEmpty { it } }
                    ?: StreamFallbacks.fallbackUrl(playable)?.takeIf { it.isNotBlank() }?.let {
                        mapOf("direct" to it)
                    }
            }
            else -> links.takeIf { it.isNotEmpty() }
                ?.let { LinkUtils.deduplicateLinks(it).ifEmpty { it } }
                ?: StreamFallbacks.fallbackUrl(playable)?.takeIf { it.isNotBlank() }?.let {
                    mapOf("direct" to it)
                }
        } ?: return null

        // The links were just resolved, so the copy is marked not expired.
        return info.copy(
            streamLinks = streams,
            youtubeVideoId = videoId ?: info.youtubeVideoId,
            isExpired = false
        )
    }

    suspend fun fetchLinkInfo(linkHash: String): Result<DecryptData?> =
        withContext(Dispatchers.IO) {
            // resolveStreams is handed over as the callback that turns fetched data into playable
            // data.
            LinkInfoFetcher.fetch(linkHash, streamResolver) { data -> resolveStreams(data) }
        }

    suspend fun downloadMedia(
        meta: DecryptPlaybackResult.Single,
        linkHash: String,
        token: String,
        deviceFingerprint: String,
        preferredTarget: DownloadTarget,
        onProgress: (Float, String) -> Unit
    ): Result<Unit> =
        withContext(Dispatchers.IO) {
            val decryptData = meta.data
            val source = resolveSource(decryptData)
            // The source decides the downloader. The YouTube path receives streamExtractor as its
            // resolver, and the Drive path receives streamResolver.
            when (source) {
                MediaSourceType.YOUTUBE -> VideoDownloader.downloadYoutube(
                    context = AppContextHolder.requireContext(),
                    decryptData = decryptData,
                    linkHash = linkHash,
                    token = token,
                    deviceFingerprint = deviceFingerprint,
                    preferredTarget = preferredTarget,
                    streamResolver = streamExtractor,
                    offlineStore = offlineStore,
                    onProgress = onProgress
                )
                MediaSourceType.GDRIVE -> VideoDownloader.downloadGdrive(
                    context = AppContextHolder.requireContext(),
                    decryptData = decryptData,
                    linkHash = linkHash,
                    token = token,
                    deviceFingerprint = deviceFingerprint,
                    preferredTarget = preferredTarget,
                    streamResolver = streamResolver,
                    offlineStore = offlineStore,
                    onProgress = onProgress
                )
            }
        }

    /**
     * The timestamp is ISO-8601 UTC, from Instant.toString.
     */
    suspend fun recordPlayEvent(linkHash: String, eventType: String) {
        pendingEvents.add(
            OfflinePlayEvent(
                linkHash,
                eventType,
                clientTimestamp = Instant.now().toString()
            )
        )
        // Example: the ninth event stays buffered, and the tenth triggers a post of all ten on the
        // IO dispatcher.
        if (pendingEvents.size >= 10) {
            withContext(Dispatchers.IO) { flushPendingEvents() }
        }
    }

    /** Re-resolves stream URLs from the source; fails when none are found. */
    suspend fun refreshStreamUrls(videoId: String, originalUrl: String?): Result<Map<String, String>> =
        withContext(Dispatchers.IO) {
            try {
                // GDRIVE ids become a Drive view URL, with originalUrl as a hint. Every other id
                // is treated as a YouTube id.
                val url = when (MediaUrlUtils.detectSource(videoId)) {
                    MediaSourceType.GDRIVE ->
                        MediaUrlUtils.buildDriveViewUrl(
                            MediaSourceType.GDRIVE,
                            MediaUrlUtils.parseMediaId(videoId).second,
                            originalUrl
                        )
                    else -> "https://www.youtube.com/watch?v=$videoId"
                }
                // The fetch is routed by the built URL rather than by the detected source.
                val links = if (MediaUrlUtils.isDriveUrl(url)) {
                    DriveLinkParser.parse(url)
                } else {
                    streamExtractor.getDownloadOptions(url)
                        .ifEmpty { streamExtractor.getDownloadOptions(url) }
                        .ifEmpty { streamExtractor.getStreamOptions(url) }
                }
                // An empty map counts as a failure, and any exception thrown while parsing is also
                // returned as a failure.
                if (links.isEmpty()) Result.failure(Exception("Failed to refresh stream URLs"))
                else Result.success(links)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

    /** Ends a playback session: the buffered play events, play_end among them, are sent now. */
    suspend fun clearPlaybackSession() = flushPendingEvents()

    /**
     * This device's saved videos, read from storage: items saved under another key stay hidden,
     * and with no match the list is empty.
     */
    fun loadOfflineItems(): List<OfflineItem> {
        val key = fingerprintManager.getDeviceFingerprint()
        return offlineStore.allItems().filter { it.fingerprint == key }
    }

    /**
     * True only when this device's record exists and its file is still on disk. A record whose
     * file was deleted gives false.
     */
    fun hasLocalCopy(linkHash: String): Boolean {
        val fingerprint = fingerprintManager.getDeviceFingerprint()
        return offlineStore.getOfflineItem(linkHash, fingerprint) != null &&
            offlineStore.getOfflineFile(linkHash).exists()
    }

    suspend fun fetchSession(token: String): Result<DecryptData> =
        withContext(Dispatchers.IO) {
            try {
                val deviceFingerprint = fingerprintManager.getDeviceFingerprint()
                val session = apiService.fetchSession(token, deviceFingerprint)
                // The token is stored as link_hash on the returned session.
                session.link_hash = token
                Result.success(session)
            } catch (e: Exception) {
                Result.failure(friendlyError(e))
            }
        }

    private suspend fun flushPendingEvents() {
        if (pendingEvents.isEmpty()) return
        // The snapshot is taken under the list's own lock, so concurrent adds cannot break the
        // copy.
        val batch = synchronized(pendingEvents) { pendingEvents.toList() }
        try {
            apiService.postEvents(batch)
            // Only the events that were sent are removed. Events added while the post was in
            // flight stay queued, and a failed post removes nothing.
            pendingEvents.removeAll(batch)
        } catch (e: Exception) {
            // events stay queued for the next flush
        }
    }

    suspend fun submitDemoRequest(
        fullName: String,
        email: String,
        phone: String?,
        company: String?,
        note: String?,
        driveUrl: String
    ): Result<DemoResponse> =
        withContext(Dispatchers.IO) {
            try {
                val trimmedUrl = driveUrl.trim()
                // The checks run in order and return the first failure: a YouTube link, then a
                // Drive folder, then a link that is not Drive or has no media id.
                if (VideoIdExtractor.extractVideoId(trimmedUrl) != null)
                    return@withContext Result.failure(Exception("YouTube videos are not permitted for SafeCast demos. Use a public Google Drive file link instead."))
                if (MediaUrlUtils.isDriveFolderUrl(trimmedUrl))
                    return@withContext Result.failure(Exception("Use a single Google Drive file link, not a folder."))
                if (!MediaUrlUtils.isDriveUrl(trimmedUrl) || MediaUrlUtils.extractMediaId(trimmedUrl) == null)
                    return@withContext Result.failure(Exception("Enter a valid public Google Drive file link (Anyone with the link — Viewer)."))

                // A non-empty parse shows the file is readable, and the same links go into the
                // payload.
                val streamLinks = DriveLinkParser.parse(trimmedUrl)
                if (streamLinks.isEmpty())
                    return@withContext Result.failure(Exception("Could not access this Google Drive file. It must be shared as \"Anyone with the link\" (Viewer)."))

                val durationSec = streamExtractor.fetchDurationSeconds(trimmedUrl)
                // The limit is 120 seconds inclusive, so 121 fails with "121s". An unknown
                // duration passes and is sent as 0.
                if (durationSec != null && durationSec > 120)
                    return@withContext Result.failure(Exception("Demo videos must be 120 seconds or shorter (this video is ${durationSec}s)."))

                val deviceInfo = streamResolver.getDeviceInfo()
                // Blank optional fields become null. The title defaults to "Demo video", and the
                // uploader is the company or else the full name.
                val response = apiService.submitDemoRequest(
                    DemoRequestPayload(
                        name = fullName,
                        email = email,
                        phone = phone?.takeIf { it.isNotBlank() },
                        company = company?.takeIf { it.isNotBlank() },
                        youtubeUrl = trimmedUrl,
                        ownChannelConfirmed = true,
                        source = "gdrive",
                        videoTitle = note?.takeIf { it.isNotBlank() } ?: "Demo video",
                        durationSeconds = durationSec ?: 0L,
                        uploader = company?.takeIf { it.isNotBlank() } ?: fullName,
                        streamLinks = streamLinks,
                        deviceInfo = deviceInfo
                    ),
                    fingerprintManager.getDeviceFingerprint()
                )
                // An HTTP error reports the status code and at most 200 characters of the error
                // body. Then a null body and a false success flag are each turned into failures.
                if (!response.isSuccessful) {
                    val errBody = response.errorBody()?.string()
                    return@withContext Result.failure(Exception("Server error ${response.code()}: ${errBody?.take(200)}"))
                }
                val body = response.body()
                    ?: return@withContext Result.failure(Exception("Empty response from server"))
                if (!body.success)
                    return@withContext Result.failure(Exception(body.error ?: "Demo request failed"))
                Result.success(body)
            } catch (e: Exception) {
                Result.failure(friendlyError(e))
            }
        }
}
