package stream

import androidx.compose.runtime.MutableState
import app.demo.DemoRepository
import app.download.OfflineItem

/** Deletes a saved video from storage, then asks the list to load again. */
class DeleteOfflineAction(
    val repository: DemoRepository,
    val item: OfflineItem,
    val reload: MutableState<Boolean>,
    val message: MutableState<String?>,
) : () -> Unit {
    /**
     * The message and the reload flag are set only after deleteOffline returns, so a throw leaves
     * both as they were.
     */
    override fun invoke() {
        repository.offlineStore.deleteOffline(item.linkHash, repository.fingerprintManager.getDeviceFingerprint())
        message.value = "Deleted \"${item.title}\""
        reload.value = true
    }
}
