/*
 * JSON keys match the property names; absent fields default to false or null.
 */
package com.selvenex.fenvofen.data.model

data class OfflinePlayEventsResponse(
    val success: Boolean = false,
    val inserted: Int? = null,
    val error: String? = null
)
