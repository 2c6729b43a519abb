package app.androidlink.app

import app.androidlink.mac.Pin
import app.androidlink.mac.RemoteMessageCodec
import app.db.Fingerprint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The device home's pairing and rows, as DeviceHomeCoroutine runs them: the Mac the window acts on,
 * pairing it with a PIN (the `Pin` request the remote screen's pad sends, kept paired), and a
 * row's dial and hang-up.
 */
class DeviceHome(private val container: AppContainer) {
    private val lock = Mutex()

    /** Whether a pairing with [currentDevice] is under way. */
    val pairing = MutableStateFlow(false)

    fun currentDevice(): String? = container.currentMacId()

    suspend fun <T> runExclusive(owner: Any?, block: suspend () -> T): T = lock.withLock(owner) { block() }

    /** Sends [pin] to [device] and stays paired; with no device there is nothing to pair. */
    fun pair(device: String?, pin: String) {
        pairing.value = device != null && container.linkHost.sendMessage(device, RemoteMessageCodec, Pin(pin, true))
    }

    /** A device row tapped: the Mac is dialled. */
    fun dispatchTouch(mac: String) = container.connect(Fingerprint(mac))

    /** A device row's link put down: the Mac's link ends. */
    fun setDown(mac: String) = container.disconnect(Fingerprint(mac))
}
