/*
 * Carries optional link or hash fields, with device info defaulting to DeviceInfo().
 */
package com.selvenex.fenvofen.data.model

data class DecryptRequest(
    val secureLink: String? = null,
    val link: String? = null,
    val hash: String? = null,
    val deviceInfo: DeviceInfo = DeviceInfo()
)
