package app.sync3

import app.androidlink.messages2.MessageSerializer
import app.androidlink.messages2.SyncStateMessage
import app.platform.ShareCallbacks

/**
 * Either loads the current sync state, or broadcasts it to every connected peer,
 * loading it first when none is cached.
 *
 * @param startSession Whether to only load the sync state instead of broadcasting it.
 */
internal suspend fun SyncManager.startSession(startSession: Boolean) {
    // This mode only refreshes lastSyncTime and sends nothing.
    if (startSession) {
        if (networkState.isAvailable()) {
            lastSyncTime = smsReader.loadSyncState()
        }
        return
    }
    // Offline clears the cached time to null, so the next online broadcast reloads it.
    val since = if (!networkState.isAvailable()) {
        null
    } else {
        lastSyncTime ?: smsReader.loadSyncState()
    }
    lastSyncTime = since
    for (service in eventBus.connectedPeers.value) {
        ShareCallbacks.send(
            eventBus,
            service.id,
            MessageSerializer,
            SyncStateMessage(currentState()),
        )
    }
}
