/*
 * Hardware summary nested in DeviceInfo under device_details, with the same cpu, ram and model
 * fields.
 */
package com.selvenex.fenvofen.data.model

import com.google.gson.annotations.SerializedName

data class DeviceInfoDetails(
    val cpu: String = "",
    val ram: String = "",
    val model: String = "",
    @SerializedName("full_string")
    val fullString: String = ""
)
