package app.security

import androidx.compose.runtime.Composable
import app.theme.LocalFenvoFenColors
import rootblock.ui.RootBlockedScreenContent

/** The only screen a rooted device gets. */
@Composable
fun RootWarningScreen(onExit: () -> Unit) {
    // The colours come from the LocalFenvoFenColors of the enclosing composition.
    RootBlockedScreenContent(LocalFenvoFenColors.current, onExit)
}
