package stream

import androidx.compose.runtime.MutableState
import app.demo.DemoRepository
import androidx.compose.ui.focus.FocusManager
import fenvofen.ui.helpers.UiSupport
import kotlinx.coroutines.CoroutineScope

/**
 * Holds everything needed to start decryption so the click handler can be a single stable object
 * instead of a lambda capturing fifteen values.
 */
internal class DecryptLaunchCallback(
    val index: Int,
    private val scope: Regex,
    private val navigator: FocusManager,
    private val session: CoroutineScope,
    private val stateOne: MutableState<String>,
    private val stateTwo: MutableState<String?>,
    private val stateThree: MutableState<String?>,
    private val stateFour: MutableState<Boolean>,
    private val stateFive: MutableState<String>,
    private val stateSix: MutableState<String>,
    private val stateSeven: MutableState<String>,
    private val stateEight: MutableState<Boolean>,
    private val stateNine: MutableState<Boolean>,
    private val repository: DemoRepository,
    private val stateTen: MutableState<String>,
    private val stateEleven: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Arguments are passed positionally in the exact constructor order; reordering either list
        // silently swaps states, since many share a type.
        UiSupport.validateFormInputs(
            scope,
            navigator,
            session,
            stateOne,
            stateTwo,
            stateThree,
            stateFour,
            stateFive,
            stateSix,
            stateSeven,
            stateEight,
            stateNine,
            repository,
            stateTen,
            stateEleven,
        )
    }
}
