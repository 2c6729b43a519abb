package app.androidlink.messages

import app.androidlink.app.WallClockSupplier
import app.androidlink.core.LinkServiceHelper
import app.androidlink.dispatch.MessageDispatcher
import app.linksettings.LinkSettings
import a9.PeerEventHandler
import app.androidlink.link.PeerListFlow
import app.androidlink.link.StateChangeTask
import app.db.Fingerprint
import app.db.LinkPeer
import app.androidlink.webrtc.ServiceHolder
import app.model.DndMessageCodec
import app.model.DndSettings
import app.model.DndSource
import app.model.DndState
import app.model.StateMessage
import app.model.SyncScope
import app.dnd.DndRuleManager
import app.platform.ShareCallbacks
import gg.c_2
import lifecycle.Disposables
import lookup.FingerprintMaps
import qf.j_2
import requests.RequestTask
import rf.u_2
import rf.y_2
import rg.s1_2
import rg.x_2
import settings.PeerSettingsEdit
import timeout.TimeoutTask
import ug.j0_2
import ug.o0_2
import ug.z0_2

/**
 * Keeps the do-not-disturb state and shares it, with each peer's settings, with the linked peers.
 */
class LinkManager(
    val host: LinkServiceHelper,
    val client: ServiceHolder,
    val store: DndRuleManager,
    val appScope: wg.d,
) {
    /**
     * Set only through applyState in this class, which clears it whenever the state is off.
     */
    var linkedPeer: Fingerprint? = null
    var pendingRequest: PendingRequest? = null
    var timeoutJob: s1_2? = null
    var retryJob: s1_2? = null
    var state: DndState = DndState(false, DndSource.Own, null, true)
    val peers = LinkedHashMap<Fingerprint, Any?>()
    val stateFlow: z0_2 = o0_2.b(state)
    val states: j0_2 = j0_2(stateFlow)
    val linksFlow: z0_2 = o0_2.b(u_2.m)
    val links: j0_2 = j0_2(linksFlow)
    val settingsFlow: z0_2 = o0_2.b(u_2.m)
    val settings: j0_2 = j0_2(settingsFlow)

    init {
        Disposables.retain(
            arrayOf(
                ShareCallbacks.register(host, DndMessageCodec, MessageDispatcher(17, this)),
                host.addListener(PeerEventHandler(9, this)),
            )
        )
    }

    fun republish() {
        stateFlow.j(state)
        for (peer in (host.connectedPeers as PeerListFlow).value as Iterable<LinkPeer>) {
            publishPeer(peer.fingerprint)
        }
    }

    fun changeState(on: Boolean, peer: Fingerprint?, onlyMode: Boolean, until: Long?) {
        val current = state
        // Same on/off value: a mode or end-time change reapplies with the current linked peer and
        // settable flag; otherwise a named peer is just sent the state again.
        if (on == current.on) {
            if (onlyMode || until != current.until) {
                applyState(on, linkedPeer, onlyMode, until, state.settable)
                return
            }
            if (peer != null) {
                publishPeer(peer)
                return
            }
        } else {
            // A state that can't be changed is resent to all connected peers instead.
            if (!current.settable) {
                republish()
                return
            }
            // only the first request for a given target state starts the change task
            val pending = pendingRequest
            val alreadyPending = pending != null && pending.on == on
            // The newest request always replaces the stored one, even when no new task is
            // launched.
            pendingRequest = PendingRequest(on, peer, onlyMode, until, WallClockSupplier())
            if (!alreadyPending) {
                x_2.y(appScope, null, null, StateChangeTask(this, on, null, 2), 3)
                return
            }
        }
    }

    fun publish(targets: List<*>, on: Boolean, scope: SyncScope, until: Long?) {
        x_2.y(appScope, null, null, SendSettingsTask(scope, this, on, until, targets, null), 3)
    }

    fun sendRequest(address: String, onResult: c_2) {
        x_2.y(appScope, null, null, RequestTask(onResult, this, address, null, 6), 3)
    }

    fun putPeer(peer: Fingerprint, peerSettings: DndSettings) {
        store.preferences.update(PeerSettingsEdit(6, peer, peerSettings))
        val flow = settingsFlow
        val previous = flow.value as Map<*, *>
        flow.k(null, y_2.q0(previous, j_2(peer, peerSettings)))
    }

    fun getPeer(peer: Fingerprint): DndSettings {
        val cached = FingerprintMaps.find(peer, settingsFlow.value as Map<*, *>) as DndSettings?
        if (cached == null) {
            // Falls back to the stored settings keyed by the fingerprint's value, then to default
            // settings.
            val stored = (store.preferences.cache.current.value as LinkSettings).dnd[peer.value] as DndSettings?
            return stored ?: DndSettings()
        }
        return cached
    }

    fun applyState(on: Boolean, target: Fingerprint?, onlyMode: Boolean, until: Long?, settable: Boolean) {
        // Only mode wins over a linked target; with neither, the source is Own.
        val source = if (onlyMode) DndSource.Only else if (target != null) DndSource.Link else DndSource.Own
        // The end time and the linked peer are kept only while on.
        state = DndState(on, source, until?.takeIf { on }, settable)
        linkedPeer = target.takeIf { on }
        // Both existing jobs get i(null) first; a new timeout job starts only when an end time
        // remains.
        retryJob?.i(null)
        timeoutJob?.i(null)
        val timeout = state.until
        if (timeout != null) {
            timeoutJob = x_2.y(appScope, null, null, TimeoutTask(timeout, this, null, 3), 3)
        }
        republish()
    }

    fun publishPeer(peer: Fingerprint) {
        var current = state
        // Only mode is sent unchanged; otherwise the linked peer sees Link and every other peer
        // sees Own.
        if (current.source != DndSource.Only) {
            if (linkedPeer == peer) {
                current = state.copy(source = DndSource.Link)
            } else {
                current = state.copy(source = DndSource.Own)
            }
        }
        val peerSettings = getPeer(peer)
        val message = StateMessage(
            current.on,
            current.source.code,
            current.until,
            current.settable,
            peerSettings.sync.code,
            peerSettings.macControlsPhone,
            peerSettings.phoneControlsMac,
            peerSettings.settingsAt,
        )
        ShareCallbacks.send(host, peer, DndMessageCodec, message)
    }
}
