/*
 * Parses decrypt responses from JSON with Gson and checks how DecryptResponse picks its data. A
 * nested block wins when it has links or an id; otherwise flat root fields are used. Playlist
 * detection, title fallbacks and offline metadata are checked as well.
 */
package com.selvenex.fenvofen.data.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class DecryptResponseTest {

    private fun parse(json: String) = Gson().fromJson(json, DecryptResponse::class.java)

    @Test
    fun nestedDataWinsWhenItHasLinksOrAnId() {
        // The nested block has links, so the root streamLinks and payload are ignored and the same
        // object is returned. Its blank title falls back to videoTitle.
        val r = parse("""{"success":true,"data":{"streaming_links":{"720p":"u"},"title":" ","videoTitle":"Clip"},
            "payload":{"videoId":"ignored"},"streamLinks":{"360p":"root"}}""")
        val data = r.resolvedDecryptData()!!
        assertSame(r.data, data)
        assertEquals(mapOf("720p" to "u"), data.effectiveStreamLinks)
        assertEquals("Clip", data.effectiveTitle)
        assertFalse(r.isPlaylistDecrypt())
    }

    @Test
    fun flatRootFieldsWinOverAnEmptyNestedBlock() {
        // The nested block has only a title, so links, video id, original URL and lock state come
        // from the snake_case root keys. A missing expiry reads as false.
        val r = parse("""{"success":true,"data":{"title":"nested"},"links":{"480p":"l"},"youtube_video_id":"abc",
            "original_url":"https://o","is_locked":true}""")
        val data = r.resolvedDecryptData()!!
        assertEquals(mapOf("480p" to "l"), data.effectiveStreamLinks)
        assertEquals("abc", data.effectiveYoutubeVideoId)
        assertEquals("https://o", data.effectiveVideoUrl)
        assertTrue(data.isLocked)
        assertFalse(data.isExpired)

        // With empty root links, the nested result block is still used.
        val onlyNested = parse("""{"result":{"title":"n"},"streamLinks":{}}""")
        assertEquals("n", onlyNested.resolvedDecryptData()!!.title)
        // An unsuccessful response resolves to null.
        assertNull(parse("""{"success":false,"error":"link_locked"}""").resolvedDecryptData())
    }

    @Test
    fun playlistResponsesResolveTitleVideosAndMeta() {
        // A blank youtube_video_id falls through to videoId. The offline meta takes the caller's
        // hash, since the JSON carries none.
        val r = parse("""{"success":true,"type":"playlist","playlist_title":"Course","allow_offline":true,"link_id":7,
            "videos":[{"youtube_video_id":" ","videoId":"v1","stream_links":{"720p":"a"}},{"youtubeVideoId":"v2"}]}""")
        assertTrue(r.isPlaylistDecrypt())
        assertEquals("Course", r.effectivePlaylistTitle())
        assertEquals(listOf("v1", "v2"), r.videos!!.map { it.effectiveVideoId })
        assertEquals(mapOf("720p" to "a"), r.videos!![0].effectiveStreamLinks)
        assertEquals(DecryptMeta(allowOffline = true, linkHash = "fallback", linkId = 7), r.effectiveOfflineMeta("fallback"))

        // An empty videos list is not a playlist, and an empty title becomes Playlist.
        assertFalse(parse("""{"type":"playlist","videos":[]}""").isPlaylistDecrypt())
        assertEquals("Playlist", parse("""{"playlistTitle":""}""").effectivePlaylistTitle())
    }
}
