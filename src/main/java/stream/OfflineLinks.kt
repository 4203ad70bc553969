package stream

import androidx.compose.runtime.MutableState
import app.demo.DemoRepository
import app.demo.decryptPlayback
import kotlinx.coroutines.CoroutineScope

/** Puts this device's saved videos into the list, and clears the status message. */
fun filterItems(repository: DemoRepository, linkList: MutableState<Any?>, statusMessage: MutableState<Any?>) {
    // The list is replaced with whatever loadOfflineItems returns now, not merged with the old
    // one.
    linkList.value = repository.loadOfflineItems()
    statusMessage.value = null
}

/** The saved videos again, after a change to them. */
fun refreshLinks(repository: DemoRepository, linkList: MutableState<Any?>, statusMessage: MutableState<Any?>) =
    filterItems(repository, linkList, statusMessage)

/** Decrypts an entered secure code; the result goes to resultState when one is given. */
class SubmitCodeJob(
    val repository: DemoRepository,
    val resultState: MutableState<Any?>?,
    val code: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val text = code?.trim().orEmpty()
        // A null or blank code returns without touching resultState, so an earlier result stays.
        if (text.isEmpty()) return
        // A failed decrypt stores null, replacing any earlier result.
        resultState?.value = repository.decryptPlayback(text).getOrNull()
    }
}
