/*
 * Models the decrypt API reply as read by Gson, where the decrypt fields may sit under `data`,
 * `payload` or `result`, or directly at the root. Many fields come in both camelCase and
 * snake_case forms, and the helper methods merge each pair into one value. resolvedDecryptData
 * ties the helpers together: it tries embeddedDecrypt first, then builds a DecryptData from the
 * root fields through flattenedDecrypt. The playlist and offline helpers read only root fields and
 * do not depend on the other methods.
 */
package com.selvenex.fenvofen.data.model

import com.google.gson.annotations.SerializedName

/**
 * Decrypt API response.
 *
 * Decrypt fields may arrive under a root wrapper instead of `data`
 * (e.g. `payload`, `result`) or at the top level alongside `success`.
 */
data class DecryptResponse(
    val success: Boolean = false,
    val data: DecryptData? = null,
    @SerializedName("payload") val payload: DecryptData? = null,
    @SerializedName("result") val result: DecryptData? = null,
    val message: String? = null,
    val error: String? = null,
    @SerializedName("streamLinks") val streamLinksRoot: Map<String, String>? = null,
    @SerializedName("streaming_links") val streamingLinksRoot: Map<String, String>? = null,
    @SerializedName("links") val linksRoot: Map<String, String>? = null,
    val title: String? = null,
    @SerializedName("videoTitle") val videoTitleRoot: String? = null,
    @SerializedName("youtubeVideoId") val youtubeVideoIdCamelRoot: String? = null,
    @SerializedName("youtube_video_id") val youtubeVideoIdSnakeRoot: String? = null,
    @SerializedName("videoId") val videoIdRoot: String? = null,
    @SerializedName("videoUrl") val videoUrlCamelRoot: String? = null,
    @SerializedName("originalUrl") val originalUrlRoot: String? = null,
    @SerializedName("original_url") val originalUrlSnakeRoot: String? = null,
    @SerializedName("youtubeUrl") val youtubeUrlRoot: String? = null,
    @SerializedName("is_expired") val isExpiredRoot: Boolean? = null,
    @SerializedName("is_locked") val isLockedRoot: Boolean? = null,
    val type: String? = null,
    @SerializedName("playlistTitle") val playlistTitle: String? = null,
    @SerializedName("playlist_title") val playlistTitleSnake: String? = null,
    @SerializedName("playlistId") val playlistId: String? = null,
    val videos: List<DecryptPlaylistVideo>? = null,
    @SerializedName("allowOffline") val allowOffline: Boolean? = null,
    @SerializedName("allow_offline") val allowOfflineSnake: Boolean? = null,
    @SerializedName("linkHash") val linkHash: String? = null,
    @SerializedName("link_hash") val linkHashSnake: String? = null,
    @SerializedName("linkId") val linkId: Int? = null,
    @SerializedName("link_id") val linkIdSnake: Int? = null,
    @SerializedName("offlineDownloaded") val offlineDownloaded: Boolean? = null,
    @SerializedName("offline_downloaded") val offlineDownloadedSnake: Boolean? = null,
) {
    /**
     * [DecryptMeta] for this response, resolving camelCase / snake_case variants and
     * treating missing or null values as absent.
     *
     * @param fallbackHash used when neither linkHash nor link_hash is present.
     */
    fun effectiveOfflineMeta(fallbackHash: String): DecryptMeta = DecryptMeta(
        allowOffline = (allowOffline == true) || (allowOfflineSnake == true),
        linkHash = (linkHash?.takeIf { it.isNotBlank() }
            ?: linkHashSnake?.takeIf { it.isNotBlank() })
            ?: fallbackHash,
        linkId = linkId ?: linkIdSnake,
        offlineDownloaded = (offlineDownloaded == true) || (offlineDownloadedSnake == true),
    )

    /** Playlist title from either camelCase or snake_case field, with a default fallback. */
    fun effectivePlaylistTitle(): String =
        playlistTitle?.takeIf { it.isNotBlank() }
            ?: playlistTitleSnake?.takeIf { it.isNotBlank() }
            ?: "Playlist"

    // The first non-null wrapper wins, in the order data, payload, result, even if it holds no
    // links. For example, an empty `data` object hides a filled `payload`; resolvedDecryptData
    // then decides whether to fall back to the root fields.
    fun embeddedDecrypt(): DecryptData? =
        data ?: payload ?: result

    /** Root-level stream fields. */
    fun flattenedDecrypt(): DecryptData? {
        // A root map counts only when it is non-null and non-empty. All three maps are still
        // passed through unchanged, so an empty one may appear in the result next to a filled one.
        val hasLinks = streamLinksRoot?.takeIf { it.isNotEmpty() } != null ||
            streamingLinksRoot?.takeIf { it.isNotEmpty() } != null ||
            linksRoot?.takeIf { it.isNotEmpty() } != null
        // With no root links, this returns null even when root title or video id fields are set.
        // Those fields are surfaced only alongside at least one link map.
        if (!hasLinks) return null
        // The nullable root lock and expiry flags become false when absent. The other fields keep
        // null.
        return DecryptData(
            streamLinks = streamLinksRoot,
            streamingLinks = streamingLinksRoot,
            links = linksRoot,
            title = title,
            videoTitle = videoTitleRoot,
            youtubeVideoId = youtubeVideoIdCamelRoot,
            youtubeVideoIdSnake = youtubeVideoIdSnakeRoot,
            videoId = videoIdRoot,
            videoUrl = videoUrlCamelRoot,
            originalUrl = originalUrlRoot,
            originalUrlSnake = originalUrlSnakeRoot,
            youtubeUrl = youtubeUrlRoot,
            isExpired = isExpiredRoot ?: false,
            isLocked = isLockedRoot ?: false,
        )
    }

    // Both checks must pass, and the type match is case-sensitive. A `"playlist"` type with an
    // empty or missing videos list gives false.
    fun isPlaylistDecrypt(): Boolean =
        type == "playlist" && !videos.isNullOrEmpty()

    /**
     * Merged view: prefer the embedded decrypt data when it already has stream URLs
     * or a YouTube id, otherwise use flattened root fields when present.
     */
    fun resolvedDecryptData(): DecryptData? {
        val nested = embeddedDecrypt()
        // "Usable" is judged by DecryptData's own effective properties: any stream link, or a
        // non-null YouTube id.
        if (nested != null &&
            (nested.effectiveStreamLinks.isNotEmpty() || nested.effectiveYoutubeVideoId != null)
        ) {
            return nested
        }
        // The fallback order is root-built data when root links exist, then the nested wrapper
        // even if it failed the check above, then null.
        return flattenedDecrypt() ?: nested
    }
}
