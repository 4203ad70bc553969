/*
 * Defines the app's colour palette, exposes it through a composition local and maps part of it
 * onto a dark Material 3 scheme. FenvoFenTheme provides both, so content inside reads
 * LocalFenvoFenColors and the MaterialTheme colours from the same values, along with
 * AppTypography's typography.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Each palette entry is a packed Long. Reinterpreting it as ULong passes Compose's Color
 * constructor the raw packed bits rather than an ARGB Int.
 */
private fun color(packed: Long) = Color(packed.toULong())

/** The app's one palette, built from [PaletteColors]. */
val fenvoFenColors = FenvoFenColors(
    color(PaletteColors.background), color(PaletteColors.backgroundSecondary), color(PaletteColors.backgroundTertiary),
    color(PaletteColors.glassCard), color(PaletteColors.glassCardHover), color(PaletteColors.glassBorder),
    color(PaletteColors.glassBorderLight), color(PaletteColors.glassHighlight), color(PaletteColors.primary),
    color(PaletteColors.primaryDark), color(PaletteColors.primaryLight), color(PaletteColors.textGradientStart),
    color(PaletteColors.textGradientMid), color(PaletteColors.textGradientEnd), color(PaletteColors.textPrimary),
    color(PaletteColors.textSecondary), color(PaletteColors.textTertiary), color(PaletteColors.textMuted),
    color(PaletteColors.blueAccent), color(PaletteColors.purpleAccent), color(PaletteColors.greenAccent),
    color(PaletteColors.redAccent), color(PaletteColors.amberAccent), color(PaletteColors.inputBackground),
    color(PaletteColors.inputBorder), color(PaletteColors.inputBorderFocus), color(PaletteColors.buttonPrimary),
    color(PaletteColors.buttonPrimaryHover), color(PaletteColors.buttonSuccess), color(PaletteColors.successBackground),
    color(PaletteColors.errorBackground), color(PaletteColors.warningBackground), color(PaletteColors.overlayDark),
    color(PaletteColors.overlayMedium), color(PaletteColors.overlayLight), color(PaletteColors.watermarkBlue),
    color(PaletteColors.watermarkWhite), color(PaletteColors.watermarkBackground), color(PaletteColors.watermarkBorder),
    color(PaletteColors.ambientGoldLight), color(PaletteColors.ambientGold), color(PaletteColors.ambientGoldDeep),
)

/**
 * A static local suits a palette that never changes, since reads are not tracked. The default
 * value lets screens read it even outside FenvoFenTheme.
 */
val LocalFenvoFenColors = staticCompositionLocalOf { fenvoFenColors }

/** Material's colours; plain buttons are dark glass with gold content, as the screens' gold labels expect. */
@JvmField
val colorScheme: ColorScheme = darkColorScheme(
    primary = fenvoFenColors.backgroundTertiary,
    onPrimary = fenvoFenColors.primary,
    background = fenvoFenColors.background,
    onBackground = fenvoFenColors.textPrimary,
    surface = fenvoFenColors.backgroundSecondary,
    onSurface = fenvoFenColors.textPrimary,
    error = fenvoFenColors.redAccent,
)

@Composable
fun FenvoFenTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalFenvoFenColors provides fenvoFenColors) {
        // Material components reading colorScheme get backgroundTertiary for filled containers and
        // redAccent for errors. Roles left unset fall back to darkColorScheme's defaults.
        MaterialTheme(colorScheme = colorScheme, typography = AppTypography.typography, content = content)
    }
}
