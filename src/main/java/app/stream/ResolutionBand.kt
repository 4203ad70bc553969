package app.stream

/** A quality label and the video heights it covers. */
data class ResolutionBand(val label: String, val minHeight: Int, val maxHeight: Int)
