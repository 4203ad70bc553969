/*
 * Carries playback flags and link identifiers; every field has a default.
 */
package com.selvenex.fenvofen.data.model

data class DecryptMeta(
    val allowOffline: Boolean = false,
    val linkHash: String = "",
    val linkId: Int? = null,
    val offlineDownloaded: Boolean = false
)
