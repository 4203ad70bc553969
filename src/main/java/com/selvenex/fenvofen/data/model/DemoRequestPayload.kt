/*
 * Payload for a demo request that describes a YouTube video with its stream links, the contact
 * details and the device info.
 */
package com.selvenex.fenvofen.data.model

data class DemoRequestPayload(
    val name: String,
    val email: String,
    val phone: String? = null,
    val company: String? = null,

    val youtubeUrl: String,
    val ownChannelConfirmed: Boolean,
    val ownContentConfirmed: Boolean = ownChannelConfirmed,
    val source: String = "gdrive",
    val videoTitle: String,
    val durationSeconds: Long,
    val uploader: String,
    val streamLinks: Map<String, String>,
    val deviceInfo: DeviceInfo
)
