package app.fallback

import app.stream.LinkUtils
import app.stream.MediaSourceType
import app.stream.PlayableStream
import fenvofen.ui.helpers.UiSupport

/** Whether stored links can still be played, and the one link to fall back on. */
object StreamFallbacks {
    /** UiSupport.areLinksUsable holds this rule. */
    fun hasStreamsFor(links: Map<String, String>, source: MediaSourceType): Boolean =
        UiSupport.areLinksUsable(links, source)

    /** The best stored link unless they expired, else the video's own address. */
    fun fallbackUrl(stream: PlayableStream): String? =
        LinkUtils.pickBestLink(stream.streamLinks).takeIf { !stream.isExpired && it.isNotBlank() }
            ?: stream.getPlayableUrl()
}
