package toolkit

import app.player.ui.VideoPlayerColors
import app.theme.FenvoFenColors

/** Helpers that turn the app theme into what other parts take. */
object Toolkit {
    /**
     * The arguments are positional, so their order must follow VideoPlayerColors' constructor
     * parameters.
     */
    fun playerColors(colors: FenvoFenColors) = VideoPlayerColors(
        colors.primary, colors.primaryLight, colors.textPrimary, colors.textSecondary, colors.textMuted,
        colors.redAccent, colors.greenAccent, colors.purpleAccent, colors.watermarkBlue, colors.overlayDark,
    )
}
