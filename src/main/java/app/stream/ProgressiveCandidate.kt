/*
 * Immutable value pairing one stream URL with its height and optional itag.
 */
package app.stream

data class ProgressiveCandidate(
    val url: String,
    val height: Int,
    val itag: Int?,
)
