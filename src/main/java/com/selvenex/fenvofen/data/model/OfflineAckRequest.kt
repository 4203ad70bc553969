/*
 * Acknowledgement body that names a link by hash, optionally by id, and attaches device info,
 * which defaults to an empty DeviceInfo.
 */
package com.selvenex.fenvofen.data.model

import com.google.gson.annotations.SerializedName

data class OfflineAckRequest(
    @SerializedName("linkHash")
    val linkHash: String,
    @SerializedName("linkId")
    val linkId: Int? = null,
    @SerializedName("deviceInfo")
    val deviceInfo: DeviceInfo = DeviceInfo()
)
