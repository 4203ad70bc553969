/*
 * Holds one playlist video from a Gson-parsed response that may use camelCase or snake_case keys
 * for the same data; the computed properties pick the first usable variant.
 */
package com.selvenex.fenvofen.data.model

import com.google.gson.annotations.SerializedName

data class DecryptPlaylistVideo(
    @SerializedName("youtubeVideoId")
    val youtubeVideoId: String? = null,
    @SerializedName("youtube_video_id")
    val youtubeVideoIdSnake: String? = null,

    @SerializedName("videoId")
    val videoId: String? = null,

    val title: String? = null,

    @SerializedName("streamLinks")
    val streamLinks: Map<String, String>? = null,

    @SerializedName("stream_links")
    val streamLinksSnake: Map<String, String>? = null,

    @SerializedName("streaming_links")
    val streamingLinks: Map<String, String>? = null,
) {
    /**
     * Blank strings are skipped, so a blank youtubeVideoId with a snake_case id of "abc" yields
     * "abc"; the result is null only if all three are null or blank.
     */
    val effectiveVideoId: String?
        get() = youtubeVideoId?.takeIf { it.isNotBlank() }
            ?: youtubeVideoIdSnake?.takeIf { it.isNotBlank() }
            ?: videoId?.takeIf { it.isNotBlank() }

    /**
     * Empty maps fall through to the next key, and the result is an empty map rather than null
     * when none has entries.
     */
    val effectiveStreamLinks: Map<String, String>
        get() = streamLinks?.takeIf { it.isNotEmpty() }
            ?: streamLinksSnake?.takeIf { it.isNotEmpty() }
            ?: streamingLinks?.takeIf { it.isNotEmpty() }
            ?: emptyMap()
}
