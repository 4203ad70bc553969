/*
 * A decrypted outcome is either one video or a titled list of videos; both carry metadata that
 * defaults to a fresh DecryptMeta.
 */
package com.selvenex.fenvofen.data.model

sealed class DecryptPlaybackResult {
    data class Single(
        val data: DecryptData,
        val meta: DecryptMeta = DecryptMeta()
    ) : DecryptPlaybackResult()

    data class Playlist(
        val playlistTitle: String,
        val videos: List<DecryptData>,
        val meta: DecryptMeta = DecryptMeta()
    ) : DecryptPlaybackResult()
}
