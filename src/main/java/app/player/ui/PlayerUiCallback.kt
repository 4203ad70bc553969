/*
 * Packs several small player and download callbacks into one function type, chosen by kind. target
 * supplies the captured value and receiver the call's argument. The result is a new view, a
 * Boolean match, an updated download copy, or Unit, depending on kind.
 */
package app.player.ui

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.MutableLongState
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.download.ActiveOfflineDownload
import app.download.DownloadManager
import app.download.DownloadStatus
import app.download.QueuedDownload

class PlayerUiCallback(
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> {
            val context = receiver as Context
            // Builds a view bound to the target player with its controller hidden, keeping the
            // last frame when the player resets.
            PlayerView(context).apply {
                setPlayer(target as ExoPlayer)
                setUseController(false)
                setKeepContentOnPlayerReset(true)
                setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                // Fills the parent in both directions.
                setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            }
        }

        1 -> {
            (target as MutableLongState).longValue = receiver as Long
            Unit
        }

        // A predicate: it is true when the queued item's video id equals the target string.
        2 -> (receiver as QueuedDownload).youtubeVideoId == target as String

        // Kinds 3 and 4 build the same error copy: progress reset to 0, status ERROR, label set to
        // the message or "Download failed" when the message is null. The error field may stay
        // null.
        3 -> (receiver as ActiveOfflineDownload).copy(
            percent = 0.0f,
            label = (target as Throwable).message ?: "Download failed",
            status = DownloadStatus.ERROR,
            error = target.message,
        )

        4 -> (receiver as ActiveOfflineDownload).copy(
            percent = 0.0f,
            label = (target as Exception).message ?: "Download failed",
            status = DownloadStatus.ERROR,
            error = target.message,
        )

        5 -> {
            (target as Function0<*>?)?.invoke()
            Unit
        }

        else -> {
            (target as DownloadManager).cancelDownload(receiver as String)
            Unit
        }
    }
}
