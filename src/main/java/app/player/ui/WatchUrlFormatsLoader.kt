package app.player.ui

import app.stream2.MediaSource2
import app.stream2.StreamOptions

suspend fun WatchUrlFormatsLoader(
    repository: MediaSource2,
    watchUrl: String
): Map<String, String> {
    val downloadOptions = StreamOptions.getDownloadOptions(watchUrl)
    // Falls back to collecting streams only when the download options map is empty.
    return downloadOptions.ifEmpty {
        StreamOptions.collectStreams(watchUrl)
    }
}
