package stream

import app.player.ui.ActionSlotContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.FenvoFenColors
import kotlinx.coroutines.CoroutineScope

/**
 * Card content for a column: a title, a message, and a row holding a read-only code field and a
 * copy button.
 */
class SecureLinkCard(
    val colors: FenvoFenColors,
    val statusMessage: MutableState<String?>,
    val clipboardManager: ClipboardManager,
    val scope: CoroutineScope,
    val secureLink: MutableState<String>,
    val copied: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
            // Column node
            val columnModifier = Modifier.fillMaxWidth(1.0f)
            Column(columnModifier, Arrangement.Top, Alignment.Start) {

            Text("Your demo secure link", color = colors.accent, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(4.dp))

            Text(
                statusMessage.value ?: "This link is locked to this device. Open the Play tab and paste the code below to start playback.",
                color = colors.textSecondary, fontSize = 12.sp, lineHeight = 16.sp,
            )

            Spacer(Modifier.height(12.dp))

            // Row node holding the code field and the copy button
            val rowModifier = Modifier.fillMaxWidth(1.0f)
            Row(rowModifier, Arrangement.Start, Alignment.CenterVertically) {

            // The field shows the short code, while the column text above shows statusMessage.
            val fieldValue = secureLink.value
            val fieldModifier = Modifier.weight(1.0f).height(50.dp)
            val fieldStyle = TextStyle(fontSize = 11.sp, fontFamily = FontFamily.Monospace)
            val fieldColors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = colors.textPrimary, unfocusedTextColor = colors.textPrimary,
                focusedContainerColor = colors.background, unfocusedContainerColor = colors.background,
                focusedBorderColor = colors.accent.copy(alpha = 0.5f), unfocusedBorderColor = colors.accent.copy(alpha = 0.3f),
            )
            val fieldShape = RoundedCornerShape(8.dp)

            // The no-op change handler is remembered once per slot, so the field receives the same
            // lambda on every recomposition.
            // The field ignores edits. Its value comes only from secureLink.
            val valueChangeHandler = remember { { _: String -> } }

            OutlinedTextField(
                fieldValue, valueChangeHandler, fieldModifier, readOnly = true, textStyle = fieldStyle,
                singleLine = true, shape = fieldShape, colors = fieldColors,
            )

            Spacer(Modifier.width(8.dp))

            val buttonShape = RoundedCornerShape(8.dp)
            val buttonColors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.background)
            val buttonPadding = PaddingValues(horizontal = 12.dp)
            val buttonModifier = Modifier.height(50.dp)

            // The handler is rebuilt when the clipboard manager or the scope instance changes. The
            // MutableState holders are not checked, on the assumption that the same instances are
            // kept.
            // secureLink is passed as the linkUrl argument, so the button copies the code and
            // not the status message.
            val clickHandler = remember(clipboardManager, scope) { CopyLinkAction(clipboardManager, scope, secureLink, copied) }

            Button(clickHandler, buttonModifier, shape = buttonShape, colors = buttonColors, contentPadding = buttonPadding) {
                ActionSlotContent(copied, 1)(this)
            }
            }
            }
    }
}
