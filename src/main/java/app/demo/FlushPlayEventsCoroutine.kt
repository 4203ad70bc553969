/*
 * Sends the queued play events in one batch. The queue is copied and cleared before the call, so a
 * failed send silently drops those events.
 */
package app.demo

import com.selvenex.fenvofen.data.model.OfflinePlayEventsRequest

suspend fun DemoRepository.flushPlayEvents() {
    if (pendingEvents.isEmpty()) return
    val copy = pendingEvents.toList()
    pendingEvents.clear()
    runCatching {
        apiService.offlinePlayEvents(
            OfflinePlayEventsRequest(events = copy),
            fingerprintManager.getDeviceFingerprint()
        )
    }
}
