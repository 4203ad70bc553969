/*
 * Fills the Download button's row with an indicator and the label, choosing a spinner with a
 * percentage or a static icon from the downloading flag.
 */
package stream

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ActiveOfflineDownload
import app.render.AppIcons
import app.theme.FenvoFenColors

// Content of the "Download" button: while downloading, a small spinner and the
// current percentage; otherwise the download icon.
@Composable
internal fun RowScope.FilledDownloadButton(
    downloading: Boolean,
    colors: FenvoFenColors,
    progress: ActiveOfflineDownload?,
) {
    if (downloading) {
        CircularProgressIndicator(
            modifier = Modifier.size(14.dp),
            color = colors.greenAccent,
            strokeWidth = 2.dp,
        )
        Spacer(Modifier.width(6.dp))
        // percent is truncated by toInt, so 99.9 shows as 99%. A null progress shows 0%.
        Text(
            text = "${if (progress != null) progress.percent.toInt() else 0}%",
            fontSize = 11.sp,
        )
    } else {
        Icon(
            imageVector = AppIcons.download,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
        )
    }
    // This spacer and label are outside the if, so the word Download appears next to either
    // indicator.
    Spacer(Modifier.width(6.dp))
    Text(text = "Download", fontSize = 11.sp)
}
