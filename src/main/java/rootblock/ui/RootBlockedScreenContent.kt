/*
 * Lays out a full-screen, centered column shown when the app refuses to run on a rooted device: a
 * header, a red-bordered notice card and an exit button. Colors come from the passed palette, and
 * the exit action goes to the caller through onExitClick, so this composable holds no state and
 * closes nothing itself. The column pads for the status and navigation bars before adding its own
 * 24 dp margin, which keeps the content clear of system bars in edge-to-edge layouts.
 */
package rootblock.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Security
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.GlassCard
import app.ui.compose.PrimaryButton
import app.ui.compose.ScreenHeader
import app.theme.FenvoFenColors

/**
 * Content of the root-blocked screen: a header, a card explaining why the
 * app refuses to run, and an "Exit app" button.
 */
@Composable
fun RootBlockedScreenContent(
    palette: FenvoFenColors,
    onExitClick: () -> Unit,
) {
    // Arrangement.Center only centers the stack vertically because fillMaxSize gives the column
    // the full height; a column that wrapped its content would have no spare space to center in.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ScreenHeader(
            title = "Access Blocked",
            subtitle = "Your device is not eligible to run FenvoFen",
            caption = "ROOT DETECTED · SECURITY VIOLATION",
        )

        // Spacing is 20 dp after the header and 16 dp before the button; inside the card there is
        // only 8 dp between the title row and the body.
        Spacer(modifier = Modifier.height(20.dp))

        // Security notice card
        GlassCard(
            modifier = Modifier.fillMaxWidth(),
            borderColor = palette.redAccent,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The icon is decorative, so contentDescription is null and screen readers
                    // announce only the text next to it.
                    Icon(
                        imageVector = Icons.Filled.Security,
                        contentDescription = null,
                        tint = palette.redAccent,
                        modifier = Modifier.size(20.dp),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "FenvoFen cannot run on rooted devices",
                        color = palette.redAccent,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // The secondary color and an 18 sp line height for 13 sp text set the longer
                // explanation apart from the red title row above it.
                Text(
                    text = "For your security, this app refuses to start when root access, Magisk, or similar tampering is detected. Unroot your device or use a non-modified phone to continue.",
                    color = palette.textSecondary,
                    fontSize = 13.sp,
                    lineHeight = 18.sp,
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        PrimaryButton(
            text = "Exit app",
            onClick = onExitClick,
            icon = Icons.Filled.Block,
        )
    }
}
