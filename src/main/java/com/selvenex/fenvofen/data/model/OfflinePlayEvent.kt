/*
 * Holds one offline playback event for a link hash, serialized with Gson; position and client
 * timestamp default to null.
 */
package com.selvenex.fenvofen.data.model

import com.google.gson.annotations.SerializedName

data class OfflinePlayEvent(
    @SerializedName("linkHash") val linkHash: String,
    @SerializedName("eventType") val eventType: String,
    @SerializedName("positionSec") val positionSec: Double? = null,
    @SerializedName("clientTimestamp") val clientTimestamp: String? = null
)
