package app.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.player.audio.AudioStreamResolver
import app.player.ui.showVideoPlayer
import app.storage.LocalStore
import app.theme.LocalFenvoFenColors
import com.selvenex.fenvofen.data.model.DecryptData
import toolkit.Toolkit

/**
 * One decrypted video in the player, watermarked with this device's two fingerprint texts. A
 * local file plays on its own as the "offline" stream.
 */
@Composable
fun PlayerScreen(
    data: DecryptData,
    fingerprintManager: LocalStore,
    onPlaybackError: (String) -> Unit = {},
    onBack: () -> Unit,
    extraControls: (@Composable () -> Unit)? = null,
) {
    val colors = LocalFenvoFenColors.current
    // Keyed on the store, so the fingerprint is read once per store and not on every
    // recomposition.
    val fingerprint = remember(fingerprintManager) { fingerprintManager.currentFingerprint() }
    // A local file stands alone under the "offline" key, and stream links are ignored in that
    // case.
    val links = data.localFileUri?.let { mapOf("offline" to it) } ?: data.effectiveStreamLinks
    // remember keeps one AudioStreamResolver across recompositions.
    showVideoPlayer(
        links, data.effectiveTitle, data.effectiveYoutubeVideoId, data.isLocked, fingerprint.first, fingerprint.second,
        Toolkit.playerColors(colors), remember { AudioStreamResolver() }, onPlaybackError, onBack, null, extraControls,
    )
}
