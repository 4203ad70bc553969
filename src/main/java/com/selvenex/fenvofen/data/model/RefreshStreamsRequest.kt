/*
 * Carries a request body naming a link by its hash and optional id, plus a video id and a map of
 * stream links; content kind, source and original URL may be null.
 */
package com.selvenex.fenvofen.data.model

import com.google.gson.annotations.SerializedName

data class RefreshStreamsRequest(
    @SerializedName("linkHash") val linkHash: String,
    @SerializedName("linkId") val linkId: Int? = null,
    @SerializedName("youtubeVideoId") val youtubeVideoId: String,
    @SerializedName("streamLinks") val streamLinks: Map<String, String>,
    @SerializedName("contentKind") val contentKind: String? = null,
    @SerializedName("source") val source: String? = null,
    @SerializedName("originalUrl") val originalUrl: String? = null,
)
