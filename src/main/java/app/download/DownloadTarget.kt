package app.download

/** Which quality an offline download takes: the best one, or the smallest. */
enum class DownloadTarget { BEST, SMALLEST }
