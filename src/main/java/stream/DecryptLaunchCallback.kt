package stream

import androidx.compose.runtime.MutableState
import app.demo.DemoRepository
import app.focus.ClickAction
import kotlinx.coroutines.CoroutineScope
import streaming.StreamActions

/**
 * Holds everything needed to start decryption so the click handler can be a single stable object
 * instead of a lambda capturing fifteen values.
 */
private class DecryptLaunchCallback(
    val index: Int,
    private val scope: kotlin.jvm.internal.v_2,
    private val navigator: ClickAction,
    private val session: CoroutineScope,
    private val stateOne: MutableState<Any?>,
    private val stateTwo: MutableState<Any?>,
    private val stateThree: MutableState<Any?>,
    private val stateFour: MutableState<Any?>,
    private val stateFive: MutableState<Any?>,
    private val stateSix: MutableState<Any?>,
    private val stateSeven: MutableState<Any?>,
    private val stateEight: MutableState<Any?>,
    private val stateNine: MutableState<Any?>,
    private val repository: DemoRepository,
    private val stateTen: MutableState<Any?>,
    private val stateEleven: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        // Arguments are passed positionally in the exact constructor order; reordering either list
        // silently swaps states, since most share the type MutableState<Any?>.
        StreamActions.launchDecrypt(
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
