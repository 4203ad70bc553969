/*
 * Turns a shared link into playable streams. decryptPlayback keeps only the trimmed last path
 * segment of the link and sends it with device info and the device fingerprint to the decrypt
 * endpoint. decryptPlaybackResponse then builds either a playlist result or a single-video result.
 * For each video it resolves streams locally. When the server's links were not usable YouTube
 * links but resolution produced some, it reports the new links back through refreshStreams without
 * waiting on that call's outcome. Each failure comes back as a Result.failure rather than a thrown
 * exception.
 */
package app.demo

import app.stream.MediaSourceType
import com.selvenex.fenvofen.data.model.DecryptData
import com.selvenex.fenvofen.data.model.DecryptPlaybackResult
import com.selvenex.fenvofen.data.model.DecryptRequest
import com.selvenex.fenvofen.data.model.DecryptResponse
import com.selvenex.fenvofen.data.model.RefreshStreamsRequest
import retrofit2.Response

/**
 * Every exception, including network errors, and every server error is passed through
 * friendlyError, so callers only ever get a Result.
 */
suspend fun DemoRepository.decryptPlayback(linkUrl: String): Result<DecryptPlaybackResult> {
    return try {
        val deviceInfo = streamResolver.getDeviceInfo()
        // A full link is reduced to its last path segment
        val safeLinkUrl = linkUrl.trim().let { if (it.contains("/")) it.substringAfterLast("/") else it }
        // The same trimmed last segment fills secureLink, hash and link; for example " a/b/abc
        // " becomes "abc".
        val request = DecryptRequest(
            secureLink = safeLinkUrl,
            hash = safeLinkUrl,
            link = safeLinkUrl,
            deviceInfo = deviceInfo
        )
        // recoverCatching rethrows a failure from decryptPlaybackResponse through friendlyError,
        // so the returned failure holds the friendly exception. A Throwable that is not an
        // Exception is wrapped first.
        decryptPlaybackResponse(
            apiService.decryptLink(
                request,
                fingerprintManager.getDeviceFingerprint()
            ),
            safeLinkUrl
        ).recoverCatching { throw friendlyError(it as? Exception ?: Exception(it)) }
    } catch (e: Exception) {
        // Catches anything thrown before or during the response handling, such as from
        // getDeviceInfo, the decryptLink call or resolveStreams.
        Result.failure(friendlyError(e))
    }
}

/**
 * Maps the HTTP response to a result, in this order: HTTP status, then body success flag, then
 * playlist or single branch.
 */
private suspend fun DemoRepository.decryptPlaybackResponse(
    response: Response<DecryptResponse>,
    safeLinkUrl: String
): Result<DecryptPlaybackResult> {
    if (!response.isSuccessful) {
        val errorBody = response.errorBody()?.string()
        // Only the first 200 characters of the error body go into the message, which keeps large
        // HTML error pages out of it.
        return Result.failure(Exception("Server error ${response.code()}: ${errorBody?.take(200)}"))
    }
    val body = response.body()
    if (body == null || !body.success) {
        // The server's error field wins over message, and the fixed text is used only when both
        // are null or the body itself is null.
        val msg = body?.error ?: body?.message ?: "Decryption failed"
        return Result.failure(Exception(msg))
    }

    // Meta is computed once and shared by every playlist item and the single result. A blank
    // linkHash in it turns off every refreshStreams call below.
    val meta = body.effectiveOfflineMeta(safeLinkUrl)
    if (body.isPlaylistDecrypt()) {
        val videos = mutableListOf<DecryptData>()
        body.videos.orEmpty().forEach { video ->
            val videoId = video.effectiveVideoId ?: return Result.failure(Exception("Playlist item missing video ID"))
            val rawData = DecryptData(
                streamLinks = video.effectiveStreamLinks,
                title = video.title,
                videoId = videoId
            )
            // Checked on the raw server links before resolving, so it records whether the server
            // already sent usable links, not whether resolution found any.
            val hasReadyStreams = hasUsableLinks(rawData.effectiveStreamLinks, MediaSourceType.YOUTUBE)
            val data = resolveStreams(rawData) ?: return Result.failure(
                Exception("Could not resolve streams for \"${video.title ?: videoId}\"")
            )
            // One item with no links after resolution fails the whole playlist instead of being
            // skipped.
            if (data.effectiveStreamLinks.isEmpty()) {
                return Result.failure(Exception("No stream URLs for \"${data.effectiveTitle}\""))
            }
            if (!hasReadyStreams && data.effectiveStreamLinks.isNotEmpty() && !meta.linkHash.isBlank()) {
                // Refresh errors are swallowed so that reporting links back never blocks playback.
                try {
                    apiService.refreshStreams(
                        RefreshStreamsRequest(
                            linkHash = meta.linkHash,
                            linkId = meta.linkId,
                            youtubeVideoId = videoId,
                            streamLinks = data.effectiveStreamLinks,
                            contentKind = "playlist",
                            source = resolveSource(data).name.lowercase(),
                            originalUrl = data.effectiveVideoUrl
                        ),
                        fingerprintManager.getDeviceFingerprint()
                    )
                } catch (_: Exception) {}
            }
            videos.add(data)
        }
        // Every item either is added or ends the function, so this list is empty only when
        // body.videos is null or empty.
        if (videos.isEmpty()) return Result.failure(Exception("Playlist has no playable videos"))
        return Result.success(
            DecryptPlaybackResult.Playlist(
                playlistTitle = body.effectivePlaylistTitle(),
                videos = videos,
                meta = meta
            )
        )
    }

    // Single-video branch: a body that yields no DecryptData fails with the same generic text as a
    // failed body.
    val data: DecryptData = body.resolvedDecryptData() ?: return Result.failure(Exception("Decryption failed"))
    val hasReadyStreams = hasUsableLinks(data.effectiveStreamLinks, MediaSourceType.YOUTUBE)
    val resolved = resolveStreams(data)
    if (resolved == null) {
        // The message is chosen from the pre-resolution data's isExpired flag.
        val msg = if (data.isExpired) {
            "This link has expired and streams could not be refreshed on this device."
        } else {
            "No video source found. The streaming links may have expired."
        }
        return Result.failure(Exception(msg))
    }
    if (resolved.effectiveStreamLinks.isEmpty()) return Result.failure(Exception("No video source found"))
    if (!hasReadyStreams && resolved.effectiveStreamLinks.isNotEmpty() && !meta.linkHash.isBlank()) {
        try {
            apiService.refreshStreams(
                RefreshStreamsRequest(
                    linkHash = meta.linkHash,
                    linkId = meta.linkId,
                    youtubeVideoId = resolved.effectiveYoutubeVideoId.orEmpty(),
                    streamLinks = resolved.effectiveStreamLinks,
                    contentKind = "video",
                    source = resolveSource(resolved).name.lowercase(),
                    originalUrl = resolved.effectiveVideoUrl
                ),
                fingerprintManager.getDeviceFingerprint()
            )
        } catch (_: Exception) {}
    }
    return Result.success(
        DecryptPlaybackResult.Single(
            data = resolved,
            meta = meta
        )
    )
}
