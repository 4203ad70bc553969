/*
 * Performs an initial load by filtering first, then loading offline items on the IO dispatcher.
 */
package stream

import androidx.compose.runtime.MutableState
import app.demo.DemoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun InitialLoadCoroutine(
    repository: DemoRepository,
    linkList: MutableState<Any?>,
    statusMessage: MutableState<Any?>
) {
    filterItems(repository, linkList, statusMessage)
    // The call suspends until loading finishes, so this function returns only after both steps.
    withContext(Dispatchers.IO) { repository.loadOfflineItems() }
}
