package stream

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import app.demo.DemoRepository
import app.security.ListComposables
import app.download.ActiveOfflineDownload
import com.selvenex.fenvofen.data.model.DecryptData
import kotlinx.coroutines.CoroutineScope

/**
 * Keyboard "Go" handler for the URL field, forwarding every piece of screen state to
 * ListComposables.submitUrl so keyboard submission and any other submit path share one
 * implementation.
 */
internal class UrlSubmitAction(
    private val viewModel: DemoRepository,
    private val isBusy: MutableState<Boolean>,
    private val urlInput: MutableState<String>,
    private val errorText: MutableState<String?>,
    private val hasError: MutableState<String?>,
    private val queueState: MutableState<Any?>,
    private val statusState: MutableState<Any?>,
    private val infoState: MutableState<Any?>,
    private val selectedItem: MutableState<Any?>,
    private val pendingState: MutableState<Any?>,
    private val scope: CoroutineScope
) : (KeyboardActionScope) -> Unit {
    override operator fun invoke(param: KeyboardActionScope) {
        // isBusy guards against a second submission while one is still in flight; pressing Go
        // again during that time does nothing.
        if (!isBusy.value) {
            // The untyped states are cast to the types submitUrl expects; the casts are unchecked,
            // so a state holding a different type fails only where it is read.
            ListComposables.submitUrl(
                viewModel,
                isBusy,
                urlInput,
                errorText,
                hasError,
                queueState as MutableState<List<ActiveOfflineDownload>>,
                statusState as MutableState<String?>,
                infoState as MutableState<Any?>,
                selectedItem as MutableState<DecryptData?>,
                pendingState as MutableState<Any?>,
                scope
            )
        }
    }
}
