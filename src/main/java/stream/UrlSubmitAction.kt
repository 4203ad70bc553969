/*
 * Keyboard Go handler for the URL field. When no submission is running, it hands the repository,
 * every shared state and the scope to ListComposables.submitUrl. While isBusy is true, a Go press
 * does nothing.
 */
package stream

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import app.demo.DemoRepository
import app.security.ListComposables
import com.selvenex.fenvofen.data.model.DecryptData
import kotlinx.coroutines.CoroutineScope

internal class UrlSubmitAction(
    private val repository: DemoRepository,
    private val isBusy: MutableState<Boolean>,
    private val urlInput: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val playlistTitle: MutableState<String?>,
    private val playlistVideos: MutableState<Any?>,
    private val source: MutableState<Any?>,
    private val meta: MutableState<Any?>,
    private val data: MutableState<Any?>,
    private val saved: MutableState<Any?>,
    private val scope: CoroutineScope
) : (KeyboardActionScope) -> Unit {
    override operator fun invoke(keyboardActionScope: KeyboardActionScope) {
        if (!isBusy.value) {
            // The generic casts on MutableState are unchecked at runtime, so they never throw
            // here; the held values are only treated as the narrower types where submitUrl uses
            // them.
            ListComposables.submitUrl(
                repository,
                isBusy,
                urlInput,
                errorMessage,
                playlistTitle,
                playlistVideos as MutableState<List<DecryptData>?>,
                source as MutableState<String?>,
                meta,
                data as MutableState<DecryptData?>,
                saved,
                scope
            )
        }
    }
}
