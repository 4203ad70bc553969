/*
 * Returns the watch URL's download options, and collects its streams instead only when that map is
 * empty.
 */
package app.player.ui

import app.player.audio.AudioStreamResolver
import app.stream.StreamOptions

suspend fun WatchUrlFormatsLoader(
    audioResolver: AudioStreamResolver,
    watchUrl: String
): Map<String, String> {
    val downloadOptions = StreamOptions.getDownloadOptions(watchUrl)
    return downloadOptions.ifEmpty {
        StreamOptions.collectStreams(watchUrl)
    }
}
