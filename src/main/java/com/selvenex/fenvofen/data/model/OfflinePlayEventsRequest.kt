/*
 * Wraps the offline play events in a single JSON body under the events key.
 */
package com.selvenex.fenvofen.data.model

import com.google.gson.annotations.SerializedName

data class OfflinePlayEventsRequest(
    @SerializedName("events") val events: List<OfflinePlayEvent>
)
