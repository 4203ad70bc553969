package stream

import androidx.compose.runtime.MutableState
import app.demo.DemoRepository
import androidx.compose.ui.focus.FocusManager
import fenvofen.ui.helpers.UiSupport
import kotlinx.coroutines.CoroutineScope

/**
 * Holds everything needed to check and send the demo form so the click handler can be a single stable object
 * instead of a lambda capturing fifteen values.
 */
internal class DecryptLaunchCallback(
    val index: Int,
    private val emailPattern: Regex,
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val secureLink: MutableState<String>,
    private val statusMessage: MutableState<String?>,
    private val errorText: MutableState<String?>,
    private val copied: MutableState<Boolean>,
    private val nameInput: MutableState<String>,
    private val emailInput: MutableState<String>,
    private val driveLink: MutableState<String>,
    private val ownership: MutableState<Boolean>,
    private val saving: MutableState<Boolean>,
    private val repository: DemoRepository,
    private val phoneInput: MutableState<String>,
    private val companyInput: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Arguments are passed positionally in the exact constructor order; reordering either list
        // silently swaps states, since many share a type.
        UiSupport.validateFormInputs(
            emailPattern,
            focusManager,
            scope,
            secureLink,
            statusMessage,
            errorText,
            copied,
            nameInput,
            emailInput,
            driveLink,
            ownership,
            saving,
            repository,
            phoneInput,
            companyInput,
        )
    }
}
