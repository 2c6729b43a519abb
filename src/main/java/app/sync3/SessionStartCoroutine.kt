package app.sync3

import app.androidlink.messages2.MessageSerializer
import app.androidlink.messages2.StateWrapper as SyncStateMessage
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
    for (service in eventBus.peers.value) {
        ShareCallbacks.send(
            eventBus,
            service.id,
            MessageSerializer,
            SyncStateMessage(currentState()),
        )
    }
}

/**
 * A texts refresh (SyncManager.launchRefresh), picked by [kind]: 0 sends the texts state to every
 * linked computer ([startSession] with false).
 */
class SessionStartCoroutine(
    private val manager: SyncManager,
    @Suppress("unused") private val continuation: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() = when (kind) {
        0 -> manager.startSession(false)
        else -> throw IllegalArgumentException("no SessionStartCoroutine kind $kind")
    }
}
