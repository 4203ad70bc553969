/*
 * Draws the Saved text with its icon in a padded, vertically centred row, both tinted with the
 * theme's green accent.
 */
package stream

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.render.AppIcons
import app.theme.FenvoFenColors

// The "Saved" label shown when the link already has a local copy.
@Composable
internal fun SavedLabel(colors: FenvoFenColors) {
    // The 12dp by 6dp padding matches the Download button's contentPadding, so the text lines up
    // the same way in the 36dp surface.
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the Saved text.
        Icon(
            imageVector = AppIcons.saved,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = colors.greenAccent,
        )
        Spacer(Modifier.width(6.dp))
        Text(text = "Saved", color = colors.greenAccent, fontSize = 11.sp)
    }
}
