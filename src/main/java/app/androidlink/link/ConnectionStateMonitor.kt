package app.androidlink.link

import app.androidlink.core.LinkServiceHelper
import app.devicehome2.Inputs2
import app.devicehome2.State
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/** Starts a connection attempt to the peer [id]. */
class PeerConnectTask(
    private val connector: PeerConnector,
    private val id: String,
    private val force: Boolean,
) {
    suspend operator fun invoke() = connector.connectPeer(id, force)
}

/** Runs [PeerConnectCoroutine] in its own coroutine scope. */
class ScopedPeerConnect(
    private val connector: PeerConnector,
    private val id: String,
    private val force: Boolean,
) {
    suspend operator fun invoke() = coroutineScope { PeerConnectCoroutine(connector, id, force)(this) }
}

/** Applies connection events to the helper's state, waiting a little before reporting a lost connection. */
class ConnectionStateMonitor(private val helper: LinkServiceHelper) {
    suspend operator fun invoke(event: Inputs2) {
        val connected = event.connected
        val paused = event.paused
        val reconnectable = event.reconnectable
        val immediate = event.immediate
        if (paused) {
            // A pause keeps the current connected value and only clears the second State field.
            helper.mutableState.update { State(it.connected, false) }
        }
        // A connection that was up went down without being closed on purpose
        if (!connected && helper.state.value.connected && !helper.manualDisconnect) {
            // A drop reported while paused is never applied, so connected stays as it was.
            if (paused) return
            if (!immediate) {
                if (!reconnectable) {
                    // Without reconnection, connected is kept and only the second State field is
                    // set.
                    helper.mutableState.update { State(it.connected, true) }
                    return
                }
                // Longer grace period while a reconnection is already under way
                val interval = if (helper.state.value.reconnecting) 10000L else 500L
                // After the wait the event's value is applied as is, even if state changed
                // meanwhile.
                delay(interval)
            }
        }
        helper.mutableState.value = State(connected)
        if (connected) {
            // Reset so the next unplanned drop gets the grace handling above.
            helper.manualDisconnect = false
        }
    }
}
