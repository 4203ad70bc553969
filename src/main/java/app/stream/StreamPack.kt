package app.stream

/**
 * What StreamSelector picks for the player: the video choices (label to URL), the best separate
 * audio link, and whether each choice already carries its own audio.
 */
data class StreamPack(
    @JvmField val videoSelections: List<Pair<String, String>>,
    @JvmField val bestAudioUrl: String?,
    @JvmField val isMuxedPerSelection: Boolean,
) {
    /**
     * True when each selection carries its own audio or a separate audio link exists.
     */
    val hasAudio: Boolean get() = isMuxedPerSelection || bestAudioUrl != null
}
