/*
 * After a 700 ms suspend, clears the shared error message unless the coroutine is cancelled first.
 */
package app.player.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class DelayedErrorClearer(
    private val errorMessage: MutableState<String?>,
) {
    suspend fun run() {
        delay(700)
        errorMessage.value = null
    }
}
