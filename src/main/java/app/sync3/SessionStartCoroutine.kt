package app.sync3

import app.androidlink.messages2.MessageSerializer
import app.androidlink.messages2.SyncStateMessage
import app.androidlink.link.LinkHost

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
            lastSyncTime = environment.loadSyncState()
        }
        return
    }
    // Offline clears the cached time to null, so the next online broadcast reloads it.
    val since = if (!networkState.isAvailable()) {
        null
    } else {
        lastSyncTime ?: environment.loadSyncState()
    }
    lastSyncTime = since
    for (service in eventBus.connectedPeers.value) {
        LinkHost.sendMessage(
            eventBus,
            service.id,
            MessageSerializer,
            SyncStateMessage(currentState()),
        )
    }
}
