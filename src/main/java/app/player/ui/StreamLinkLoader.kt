/*
 * Resolves one item's stream links through the injected resolver, stores a success under the
 * item's video id in a copied resolvedLinks map, and returns the Result unchanged so failures
 * reach the caller.
 */
package app.player.ui

import androidx.compose.runtime.MutableState

internal class StreamLinkLoader(
    private val linkResolver: suspend (String) -> Result<Map<String, String>>,
    private val item: PlaylistVideoPlaybackItem,
    private val resolvedLinks: MutableState<Map<String, Map<String, String>>>,
) {
    suspend fun load(): Result<Map<String, String>> {
        val youtubeVideoId = item.youtubeVideoId
        val result = linkResolver(youtubeVideoId)
        result.onSuccess { links ->
            resolvedLinks.value = resolvedLinks.value.toMutableMap().apply {
                this[youtubeVideoId] = links
            }
        }
        return result
    }
}
