/*
 * Reacts to LinkSession events for a link manager by storing or forgetting peers, updating the
 * matching device's state and activation, then republishing device states. The single target is
 * cast to whatever type each member needs, so each member works only when the handler was built
 * around an object of that type.
 */
package app.androidlink.link

import app.androidlink.link.application.LinkSession
import app.androidlink.link.domain.Closed
import app.db.Connected
import app.androidlink.link.domain.Disconnected
import app.db.Failed
import app.db.Fingerprint
import app.db.LinkPeer
import crypto.Crypto as ServiceHolder
import kotlinx.coroutines.launch

internal class PeerEventHandler(private val target: Any) : LinkSessionListener {

    constructor(crypto: ServiceHolder) : this(crypto as Any)

    constructor(cipher: LinkCipher) : this(cipher as Any)

    private val manager: LinkManager2
        get() = target as LinkManager2

    override fun onPeerAdded(client: LinkSession, peer: LinkPeer) {
        val fingerprint = peer.fingerprint
        manager.deviceStore.run {
            val known = loadPeers()
            // Only a peer whose identity is already stored is saved again; a new identity is not
            // stored here.
            if (known.any { it.identity == peer.identity }) {
                savePeer(peer)
                manager.deviceList.value = manager.getMacDevices()
            }
        }

        // The device is found by identity of its active connection, not by fingerprint.
        val device = manager.sessions.values.find { it.activeConnection === client }
        device?.let {
            it.state = Connected(peer)
            when (it.mode) {
                // Auto activates only when no Mac is active, User always activates, and Called
                // leaves activation unchanged.
                ConnectReason.Auto -> {
                    if (manager.activeMac == null) {
                        manager.activateDevice(fingerprint)
                    }
                }
                ConnectReason.User -> manager.activateDevice(fingerprint)
                ConnectReason.Called -> Unit
            }
        }
        manager.publishDeviceStates()
    }

    override fun onPeerRemoved(client: LinkSession, peer: LinkPeer) {
        val fingerprint = peer.fingerprint
        manager.deviceStore.run {
            removePeer(fingerprint)
            manager.deviceList.value = manager.getMacDevices()
        }
        manager.removeDevice(fingerprint)
    }

    override fun onLinkClosed(client: LinkSession, reason: String) {
        val device = manager.sessions.values.find { it.activeConnection === client } ?: return
        device.activeConnection = null
        // An inactive device only drops from Connected to Disconnected. An active one becomes
        // Closed if the session had opened, or else Failed with the reason.
        if (!device.isActive()) {
            if (device.state is Connected) device.state = Disconnected
            manager.publishDeviceStates()
            return
        }
        device.state = if (client.opened) Closed else Failed(reason)
        manager.publishDeviceStates()
    }

    fun fingerprint(publicKey: ByteArray): String =
        Fingerprint.fromPublicKey((target as ServiceHolder).sha256(publicKey)).hex

    /**
     * The old watch job is always cancelled first. A new one starts only if enabled is true, the
     * settings allow it, and the monitor is not stopped.
     */
    fun restartMonitor(enabled: Boolean) {
        val monitor = target as ConnectionMonitor
        monitor.job?.cancel()
        monitor.job = null
        if (enabled && monitor.settings.isEnabled() && !monitor.stopped.get()) {
            monitor.job = monitor.scope.launch { monitor.watch() }
        }
    }

    suspend fun receiveEvent() = (target as EventQueue).events.receiveCatching()

    companion object {
        @JvmField
        val EMPTY_BYTES = ByteArray(0)
    }
}
