package stream

import androidx.compose.runtime.MutableState
import app.demo.DemoRepository
import app.demo.offlinePlayback
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.download.OfflineItem
import com.selvenex.fenvofen.data.model.DecryptData

suspend fun decryptLinkLoader(
    repository: DemoRepository,
    item: OfflineItem,
    loadingItem: MutableState<String?>,
    playerData: MutableState<DecryptData?>,
    playingItemId: MutableState<String?>,
    errorMessage: MutableState<String?>
) {
    // Suspends until the repository returns the saved copy's Result; callers must run this in a coroutine.
    val result = repository.offlinePlayback(item.linkHash)
    // Cleared once the request finishes, whatever its outcome
    loadingItem.value = null
    // On success the data is stored before the dialog id is set, so the dialog finds its data when
    // it opens.
    result.onSuccess { 
        playerData.value = it
        playingItemId.value = item.linkHash
    }.onFailure { 
        // Only the failure message is kept; it may be null when the exception has none.
        errorMessage.value = it.message
    }
}

/** decryptLinkLoader as the coroutine body that PlayerSkipHandler launches. */
class DecryptLinkLoader(
    val repository: DemoRepository,
    val item: OfflineItem,
    val loadingItem: MutableState<String?>,
    val playerData: MutableState<DecryptData?>,
    val playingItemId: MutableState<String?>,
    val errorMessage: MutableState<String?>,
    val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        decryptLinkLoader(repository, item, loadingItem, playerData, playingItemId, errorMessage)
}
