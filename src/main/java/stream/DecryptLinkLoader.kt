package stream

import androidx.compose.runtime.MutableState
import app.demo.DemoRepository
import app.download.OfflineItem
import com.selvenex.fenvofen.data.model.DecryptData

suspend fun decryptLinkLoader(
    repository: DemoRepository,
    item: OfflineItem,
    errorState: MutableState<String?>,
    dataState2: MutableState<DecryptData?>,
    showLinkDialogState: MutableState<String?>,
    dataState: MutableState<String?>
) {
    // Suspends until the repository returns a Result; callers must run this in a coroutine.
    val result = repository.fetchLinkInfo(item.id)
    // Cleared once the request finishes, whatever its outcome
    errorState.value = null
    // On success the data is stored before the dialog id is set, so the dialog finds its data when
    // it opens.
    result.onSuccess { 
        dataState2.value = it
        showLinkDialogState.value = item.id
    }.onFailure { 
        // Only the failure message is kept; it may be null when the exception has none.
        dataState.value = it.message
    }
}
