/*
 * Checks the link helpers on literal inputs with no Android runtime or network. VideoIdExtractor
 * finds a YouTube id in free text. LinkUtils unwraps proxied URLs, removes duplicates, parses
 * queries and ranks quality labels. StreamSelector splits a label-to-URL map into video selections
 * plus an audio track.
 */
package app.stream

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class LinkRulesTest {

    @Test
    fun videoIdExtractorAcceptsTheYouTubeFormsAndRejectsOthers() {
        val id = "dQw4w9WgXcQ"
        // Each input is also the assertion message, so a failure names the form that broke. A
        // padded id and an id inside a sentence must still match.
        listOf(
            "https://www.youtube.com/watch?v=$id&t=10",
            "https://youtu.be/$id",
            "https://www.youtube.com/shorts/$id",
            "https://www.youtube.com/embed/$id",
            "  $id  ",
            "watch here: youtube.com/watch?v=$id now",
        ).forEach { assertEquals(it, id, VideoIdExtractor.extractVideoId(it)) }
        // A Drive URL, a watch URL whose v value is too short, and plain text must all give null
        // rather than a partial match.
        listOf(
            "https://drive.google.com/file/d/1AbCdEfGhIjKlMnOp/view",
            "https://www.youtube.com/watch?v=short",
            "not a link",
        ).forEach { assertNull(it, VideoIdExtractor.extractVideoId(it)) }
    }

    @Test
    fun linkUtilsDeduplicatesUnwrapsParsesAndPicks() {
        val proxied = "http://127.0.0.1:9998/?url=" + java.net.URLEncoder.encode("https://cdn.test/a.mp4?x=1", "UTF-8")
        assertEquals("https://cdn.test/a.mp4?x=1", LinkUtils.normalizeUrl(proxied))
        assertEquals("https://cdn.test/b.mp4", LinkUtils.normalizeUrl("https://cdn.test/b.mp4"))
        assertEquals("http://localhost:9998/plain", LinkUtils.normalizeUrl("http://localhost:9998/plain"))

        // 720p unwraps to the same URL as 360p, so only 360p survives. The blank 480p value is
        // dropped, and the survivors keep their input order: 360p, then 1080p.
        val deduped = LinkUtils.deduplicateLinks(
            mapOf("720p" to proxied, "360p" to "https://cdn.test/a.mp4?x=1", "1080p" to "https://cdn.test/c.mp4", "480p" to " ")
        )
        assertEquals(listOf("360p" to "https://cdn.test/a.mp4?x=1", "1080p" to "https://cdn.test/c.mp4"), deduped.toList())

        // The later a wins, so a becomes 2. Values stay percent-encoded, and both the empty key
        // and the bare flag are skipped.
        assertEquals(mapOf("a" to "2", "b" to "x%20y"), LinkUtils.parseQuery("a=1&b=x%20y&=c&flag&a=2"))
        assertTrue(LinkUtils.parseQuery(null).isEmpty())

        // 1080p beats 480p. A map without resolution labels returns its only value, and an empty
        // map gives an empty string rather than null.
        assertEquals("l1080", LinkUtils.pickBestLink(mapOf("480p" to "l480", "1080p" to "l1080", "720p" to "")))
        assertEquals("other", LinkUtils.pickBestLink(mapOf("hd" to "other")))
        assertEquals("", LinkUtils.pickBestLink(emptyMap()))
    }

    @Test
    fun streamSelectorChoosesVideoSelectionsAndAudio() {
        // A best label takes over from the 720p entry and counts as muxed.
        val direct = StreamSelector.selectStreams(mapOf("720p" to "v720", "best" to "b"))
        assertEquals(listOf("best" to "b"), direct.videoSelections)
        assertTrue(direct.isMuxedPerSelection)

        // Video-only resolutions sort highest first, and the 128 kbps label beats 48 kbps as the
        // audio track, so the streams are not muxed.
        val adaptive = StreamSelector.selectStreams(
            mapOf("720p" to "v720", "1080p" to "v1080", "48kbps opus" to "a48", "128kbps m4a" to "a128")
        )
        assertEquals(listOf("1080p" to "v1080", "720p" to "v720"), adaptive.videoSelections)
        assertEquals("a128", adaptive.bestAudioUrl)
        assertFalse(adaptive.isMuxedPerSelection)
        assertTrue(adaptive.hasAudio)

        val progressive = StreamSelector.selectStreams(mapOf("360p · full" to "p360", "720p · full" to "p720"))
        assertEquals(listOf("720p · full" to "p720", "360p · full" to "p360"), progressive.videoSelections)
        assertTrue(progressive.isMuxedPerSelection)

        // Labels without a plain resolution keep their input order as video, while a bare bitrate
        // label still counts as audio.
        val other = StreamSelector.selectStreams(mapOf("144p60 webm" to "v144", "mp4" to "m", "64kbps" to "a64"))
        assertEquals(listOf("144p60 webm" to "v144", "mp4" to "m"), other.videoSelections)
        assertEquals("a64", other.bestAudioUrl)
        assertFalse(other.isMuxedPerSelection)

        // With only an audio label, that stream becomes the sole selection.
        val audioOnly = StreamSelector.selectStreams(mapOf("128kbps" to "a"))
        assertEquals(listOf("128kbps" to "a"), audioOnly.videoSelections)
        assertFalse(audioOnly.isMuxedPerSelection)

        val empty = StreamSelector.selectStreams(emptyMap())
        assertTrue(empty.videoSelections.isEmpty())
        assertFalse(empty.hasAudio)
    }
}
