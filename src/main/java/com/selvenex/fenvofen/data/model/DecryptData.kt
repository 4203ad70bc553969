/*
 * Holds a stream payload whose JSON may carry one value under several keys; the effective getters
 * pick one value per concept through a fixed order of fallbacks.
 */
package com.selvenex.fenvofen.data.model

import com.google.gson.annotations.SerializedName

data class DecryptData(
    @SerializedName("streamLinks") val streamLinks: Map<String, String>? = null,
    @SerializedName("streaming_links") val streamingLinks: Map<String, String>? = null,
    @SerializedName("links") val links: Map<String, String>? = null,

    val title: String? = null,

    @SerializedName("videoTitle") val videoTitle: String? = null,

    @SerializedName("youtubeVideoId") val youtubeVideoId: String? = null,
    @SerializedName("youtube_video_id") val youtubeVideoIdSnake: String? = null,
    @SerializedName("videoId") val videoId: String? = null,

    @SerializedName("videoUrl") val videoUrl: String? = null,
    @SerializedName("originalUrl") val originalUrl: String? = null,
    @SerializedName("original_url") val originalUrlSnake: String? = null,
    @SerializedName("youtubeUrl") val youtubeUrl: String? = null,

    val source: String? = null,
    @SerializedName("is_expired") val isExpired: Boolean = false,
    @SerializedName("is_locked") val isLocked: Boolean = false,
    val localFileUri: String? = null
) {
    /** The link's hash as the server sends it; fetchSession sets it to the session token. */
    @SerializedName("link_hash") var link_hash: String? = null

    /**
     * The first map among the three that is non-null and non-empty wins, so an empty streamLinks
     * falls through to streamingLinks; the result is an empty map if none qualify.
     */
    val effectiveStreamLinks: Map<String, String>
        get() = streamLinks?.takeIf { it.isNotEmpty() }
            ?: streamingLinks?.takeIf { it.isNotEmpty() }
            ?: links?.takeIf { it.isNotEmpty() }
            ?: emptyMap()

    /**
     * A blank title is skipped, yet videoTitle is returned even when blank; the fixed text appears
     * only when both are null.
     */
    val effectiveTitle: String
        get() = title?.takeIf { it.isNotBlank() } ?: videoTitle ?: "Secure Encrypted Stream"

    /**
     * Takes the first non-null field; an empty string still wins here, unlike the getters above.
     */
    val effectiveVideoUrl: String?
        get() = videoUrl ?: originalUrl ?: originalUrlSnake ?: youtubeUrl

    val effectiveYoutubeVideoId: String?
        get() = youtubeVideoId ?: youtubeVideoIdSnake ?: videoId
}
