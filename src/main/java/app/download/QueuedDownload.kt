/*
 * Holds what enqueue needs to start or retry one download.
 */
package app.download

import com.selvenex.fenvofen.data.model.DecryptMeta

data class QueuedDownload(
    val meta: DecryptMeta,
    val title: String,
    val youtubeVideoId: String,
    val originalUrl: String?,
)
