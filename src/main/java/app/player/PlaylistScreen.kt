/*
 * Shows a list of decrypted videos in PlaylistPlayer, watermarked with the device's fingerprint
 * pair. The caller's per-video stream refresh and back action are passed straight through.
 */
package app.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.player.ui.PlaylistPlayer
import app.player.ui.toPlaylistItems
import app.storage.LocalStore
import app.theme.LocalFenvoFenColors
import com.selvenex.fenvofen.data.model.DecryptData
import toolkit.Toolkit

/** A decrypted playlist in the playlist player, watermarked with this device's two fingerprint texts. */
@Composable
fun PlaylistScreen(
    title: String,
    videos: List<DecryptData>,
    fingerprintManager: LocalStore,
    onRefreshStreamsForVideo: suspend (String) -> Map<String, String>,
    onBack: () -> Unit,
) {
    // Keyed on the store, so the fingerprint is read once per store instance and not on every
    // recomposition.
    val fingerprint = remember(fingerprintManager) { fingerprintManager.currentFingerprint() }
    PlaylistPlayer(
        title, videos.toPlaylistItems(), fingerprint.first, fingerprint.second,
        Toolkit.playerColors(LocalFenvoFenColors.current), null, onRefreshStreamsForVideo, onBack,
    )
}
