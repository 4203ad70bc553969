/*
 * Turns the current Dp value of state into a horizontal pixel offset, reading it at each call so
 * later state changes take effect.
 */
package app.ui.compose

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

/** Horizontal offset taken from [state]; [id] selects the call site. */
class OffsetLambda(
    private val state: State<Dp>,
    private val id: Int,
) : (Density) -> IntOffset {

    override fun invoke(density: Density): IntOffset =
        when (id) {
            // roundToPx rounds, so 12.4 dp at density 2 gives 25 px.
            0 -> IntOffset(density.run { state.value.roundToPx() }, 0)
            else -> IntOffset(density.run { state.value.roundToPx() }, 0)
        }
}
