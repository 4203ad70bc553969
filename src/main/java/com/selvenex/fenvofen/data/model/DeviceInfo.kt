/*
 * Describes the sending device as JSON, using snake_case keys for the combined string and the
 * nested details.
 */
package com.selvenex.fenvofen.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so an empty instance still reports platform "Android".
 */
data class DeviceInfo(
    val platform: String = "Android",
    val hostname: String = "",
    val cpu: String = "",
    val ram: String = "",
    val model: String = "",
    val mac: String = "",
    @SerializedName("full_string")
    val fullString: String = "",
    val ip: String = "",
    @SerializedName("device_details")
    val deviceDetails: DeviceInfoDetails? = null
)
