package app.player.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** A button's label slot; kind 1 is the copy button's "Copy", which reads "Copied" while the flag is up. */
class ActionSlotContent(val state: MutableState<Boolean>, val kind: Int) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Reading state.value here recomposes the label whenever the copied flag flips.
        Text(if (state.value) "Copied" else "Copy", fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
}
