package stream

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.FenvoFenColors

/** The text of a message banner (kind 0: the demo form's error), read from its state. */
class MessageTextContent(val colors: FenvoFenColors, val message: MutableState<String?>, val kind: Int) {
    @Composable
    operator fun invoke() {
        // A null message draws empty text; DemoScreenContent does not show the banner at all while
        // its message is null.
        Text(message.value ?: "", Modifier.padding(12.dp), color = colors.textPrimary, fontSize = 13.sp)
    }
}
