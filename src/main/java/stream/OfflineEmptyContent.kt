/*
 * Draws the placeholder shown when there are no offline videos: a round tinted badge holding an
 * icon, above a bold heading and a centred hint on how to get downloads.
 */
package stream

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.security.ListComposables
import app.theme.FenvoFenColors

@Composable
fun ColumnScope.OfflineEmptyContent(palette: FenvoFenColors) {
    // Stacks its children from the top and centres them across the full width, with 18 dp of
    // padding above and below.
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The badge is a 56 dp circle with a faint fill at 10% alpha and a 1 dp ring at 25% alpha,
        // both drawn with CircleShape, and the icon centred inside it.
        Box(
            modifier = Modifier
                .size(56.dp)
                .background(palette.ambientGoldLight.copy(alpha = 0.1f), CircleShape)
                .border(1.dp, palette.ambientGold.copy(alpha = 0.25f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The icon is decorative, so contentDescription is null and it is not announced. At 26
            // dp it sits well inside the 56 dp badge.
            Icon(ListComposables.emptyStateIcon(), contentDescription = null, tint = palette.primary, modifier = Modifier.size(26.dp))
        }
        Spacer(modifier = Modifier.height(12.dp))
        Text("No offline videos yet", color = palette.textPrimary, fontWeight = FontWeight.Bold, fontSize = 15.sp)
        Spacer(modifier = Modifier.height(4.dp))
        // The hint is centred and padded 16 dp at the sides, so wrapped lines stay clear of the
        // edges.
        Text(
            "Decrypt a link with offline viewing enabled, then tap Download while streaming.",
            color = palette.textMuted,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
        )
    }
}
