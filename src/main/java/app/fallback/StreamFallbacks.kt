package app.fallback

import android.net.Uri
import app.stream.LinkUtils
import app.stream.MediaSourceType
import app.stream.PlayableStream

/** Whether stored links can still be played, and the one link to fall back on. */
object StreamFallbacks {
    /**
     * Drive needs one non-blank link ("best", "direct" or any). Other sources need two keys or one of
     * "best", "direct" or "offline", and no blank link or one that expires within ten minutes.
     */
    fun hasStreamsFor(links: Map<String, String>, source: MediaSourceType): Boolean {
        if (links.isEmpty()) return false
        if (source == MediaSourceType.GDRIVE) {
            return !(links["best"] ?: links["direct"] ?: links.values.first()).isBlank()
        }
        if (links.size < 2 && links.keys.none { it == "best" || it == "direct" || it == "offline" }) return false
        val now = System.currentTimeMillis() / 1000
        return links.values.all { url ->
            !url.isBlank() && runCatching { Uri.parse(url).getQueryParameter("expire")?.toLongOrNull() }.getOrNull()
                .let { it == null || now + 600 < it }
        }
    }

    /** The best stored link unless they expired, else the video's own address. */
    fun fallbackUrl(stream: PlayableStream): String? =
        LinkUtils.pickBestLink(stream.streamLinks).takeIf { !stream.isExpired && it.isNotBlank() }
            ?: stream.getPlayableUrl()
}
