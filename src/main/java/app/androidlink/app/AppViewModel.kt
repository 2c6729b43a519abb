package app.androidlink.app

import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The account, presence and sync parts the account jobs ([PollLoop]) run on, from the container:
 * the device list ([syncRepo]), this phone's published presence ([presenceState]), the session
 * ([store], [presenceRepo]), the signal inboxes ([sessionRepo]) and this phone's key ([keyPairSource]).
 */
class AppViewModel(private val container: AppContainer) {
    // Read when used: the container builds the view model before all of its parts.
    val syncRepo get() = container.deviceRepository
    val presenceState get() = container.presenceRepository
    val store get() = container.auth
    val presenceRepo get() = container.auth
    val sessionRepo get() = container.signalSync
    val keyPairSource = KeyPairSource(container)
    /** Set while a sync the user asked for runs. */
    val loadingFlag = MutableStateFlow(false)
    val dispatcher = Dispatchers.IO
    val ioScope = container.scope
    val scope get() = container.scope
    /** The link to the paired computers, null while it cannot be built. */
    val linkManager get() = runCatching { container.linkManager }.getOrNull()
    /** The device home's pairing and rows (DeviceHomeCoroutine). */
    val repository by lazy { DeviceHome(container) }

    /** Names this phone's side of the signal inboxes once its key pair is loaded. */
    class KeyPairSource(private val container: AppContainer) {
        suspend fun listen() {
            val key = container.linkManager.awaitIdentity()
            container.auth.currentHex = app.db.Fingerprint.fromPublicKey(container.identityStore.crypto.sha256(key.publicKey)).hex
        }
    }

    companion object {
        /** How often the signed-in account is synced, and this phone's presence with it. */
        val timeout = 5.minutes
    }
}
