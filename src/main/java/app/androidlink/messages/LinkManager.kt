/*
 * Holds the phone's do-not-disturb state and sends it, with each peer's settings, to connected
 * peers. Callers go through `changeState`, which either applies a change directly or records a
 * `PendingRequest` and launches a `DoNotDisturbTask`. `applyState` stores the new state, replaces
 * the timeout job and calls `republish`, which feeds `stateFlow` and calls `publishPeer` for every
 * peer in `host.peers`. Per-peer settings are written to the store's preferences and cached in
 * `settingsFlow`, which `getPeer` consults first. Construction registers a message handler and a
 * peer listener against `host`.
 */
package app.androidlink.messages

import app.androidlink.app.WallClockSupplier
import app.androidlink.link.LinkHost as LinkServiceHelper
import app.androidlink.dispatch.MessageDispatcher
import app.linksettings.LinkSettings
import app.androidlink.link.DoNotDisturbTask
import app.db.Fingerprint
import app.db.LinkPeer
import app.androidlink.webrtc.ServiceHolder
import app.model.DndMessageCodec
import app.model.DndSettings
import app.model.DndSide
import app.model.DndSyncMode
import app.model.DndSource
import app.model.DndState
import dndmodel.MacDndState
import app.model.StateMessage
import app.model.SyncScope
import app.dnd.DndRuleManager
import app.platform.ShareCallbacks
import a9.PeerEventHandler
import lifecycle.Disposables
import lookup.FingerprintMaps
import kotlin.Pair as j_2
import requests.RequestTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job as s1_2
import kotlinx.coroutines.launch
import settings.PeerSettingsEdit
import timeout.TimeoutTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps the do-not-disturb state and shares it, with each peer's settings, with the linked peers.
 */
internal class LinkManager(
    val host: LinkServiceHelper,
    val client: ServiceHolder,
    val store: DndRuleManager,
    val appScope: CoroutineScope,
) {
    /**
     * This is the peer that caused the current state. `applyState` clears it whenever the state is
     * off, and `publishPeer` uses it to mark that peer's copy as `DndSource.Link`.
     */
    var linkedPeer: Fingerprint? = null
    /**
     * Each new request made while the state is settable and differs replaces this one. A new
     * `DoNotDisturbTask` is launched only when none is pending or the pending one targets the
     * other on value.
     */
    @JvmField
    var pendingRequest: PendingRequest? = null
    /**
     * Cancelled by every `applyState`, and relaunched there only when the new state has an end
     * time.
     */
    var timeoutJob: s1_2? = null
    /**
     * `applyState` cancels it, and peer handling in `PeerRemovalContinuation` cancels or replaces
     * it.
     */
    var retryJob: s1_2? = null
    /**
     * The initial state is off, sourced from the phone itself, with no end time, and settable.
     */
    @JvmField
    var state: DndState = DndState(false, DndSource.Own, null, true)
    val peers = LinkedHashMap<Fingerprint, Any?>()
    /**
     * This mirrors `state` only when `republish` runs; assigning `state` alone leaves this flow
     * unchanged.
     */
    val stateFlow: MutableStateFlow<Any?> = MutableStateFlow(state)
    val states: StateFlow<Any?> = stateFlow.asStateFlow()
    val linksFlow: MutableStateFlow<Any?> = MutableStateFlow(emptyMap<Any?, Any?>())
    val links: StateFlow<Any?> = linksFlow.asStateFlow()
    /** Each linked Mac's do-not-disturb as it last reported it (`dnd.state`, MessageDispatcher kind 17), by fingerprint. */
    @Suppress("UNCHECKED_CAST")
    val macStates: StateFlow<Map<Fingerprint, MacDndState>> get() = links as StateFlow<Map<Fingerprint, MacDndState>>
    /**
     * Per-peer settings keyed by fingerprint. `putPeer` and peer refresh write it, and `getPeer`
     * prefers it over the stored preferences.
     */
    val settingsFlow: MutableStateFlow<Any?> = MutableStateFlow(emptyMap<Any?, Any?>())
    val settings: StateFlow<Any?> = settingsFlow.asStateFlow()

    init {
        // Both registrations are passed to `Disposables.retain`. The dispatcher is registered for
        // `DndMessageCodec` messages from `host`.
        Disposables.retain(
            arrayOf(
                ShareCallbacks.register(host, DndMessageCodec, MessageDispatcher(17, this)),
                ShareCallbacks.addPeerListener(host, PeerEventHandler(9, this)),
            )
        )
    }

    /**
     * The local flow is updated before any peer is sent a message. Peers are read from
     * `host.peers` at call time.
     */
    fun republish() {
        stateFlow.value = state
        for (peer in host.peers.value) {
            publishPeer(Fingerprint(peer.fingerprint))
        }
    }

    /**
     * If `on` matches the current state and `onlyMode` is set or `until` differs, the change is
     * applied, keeping the current `linkedPeer` rather than `peer`. If both match and `peer` is
     * given, only that peer is re-sent the state. Otherwise nothing happens.
     */
    fun changeState(on: Boolean, peer: Fingerprint?, onlyMode: Boolean, until: Long?) {
        val current = state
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
            // A state that cannot be set is sent again to every peer instead of being changed.
            if (!current.settable) {
                republish()
                return
            }
            // only the first request for a given target state starts the change task
            val pending = pendingRequest
            // For example, two calls that both turn it on launch one task. The second call only
            // replaces `pendingRequest` with its own arguments and a new `WallClockSupplier`.
            val alreadyPending = pending != null && pending.on == on
            pendingRequest = PendingRequest(on, peer, onlyMode, until, WallClockSupplier())
            if (!alreadyPending) {
                appScope.launch { DoNotDisturbTask(2, this@LinkManager, on).run() }
                return
            }
        }
    }

    /**
     * Launches `SendSettingsTask` on `appScope`; `targets`, `scope` and `until` are passed through
     * unchanged.
     */
    fun publish(targets: List<*>, on: Boolean, scope: SyncScope, until: Long?) {
        appScope.launch(block = SendSettingsTask(scope, this, on, until, targets, null) as suspend CoroutineScope.() -> Unit)
    }

    fun sendRequest(address: String, onResult: (Any?) -> Unit) {
        appScope.launch(block = RequestTask(onResult, this, address, null, 6) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * The store is written first, then the cache. Adding the pair replaces any earlier cached
     * settings for the same fingerprint.
     */
    fun putPeer(peer: Fingerprint, peerSettings: DndSettings) {
        store.preferences.update(PeerSettingsEdit(6, peer, peerSettings))
        val flow = settingsFlow
        val previous = flow.value as Map<*, *>
        flow.value = (previous as Map<Any?, Any?>) + j_2(peer, peerSettings)
    }

    /**
     * Lookup order is the `settingsFlow` cache via `FingerprintMaps.find`, then the stored `dnd`
     * map keyed by `peer.hex`, then a default `DndSettings()`. None of these paths writes the
     * cache.
     */
    fun getPeer(peer: Fingerprint): DndSettings {
        val cached = FingerprintMaps.find(peer, settingsFlow.value as Map<*, *>) as DndSettings?
        if (cached == null) {
            val stored = (store.preferences.current.value as LinkSettings).dnd[peer.hex] as DndSettings?
            return stored ?: DndSettings()
        }
        return cached
    }

    /** The settings kept for the Mac whose fingerprint is [mac]. */
    fun getPeer(mac: String): DndSettings = getPeer(Fingerprint(mac))

    /** Changes the settings kept for the Mac [mac] by [change] (the sound screen's do-not-disturb choices); the Mac is sent them. */
    fun update(mac: String, change: (DndSettings) -> DndSettings) {
        // This is a read-modify-write: `change` sees the settings from `getPeer`, and the result
        // is stored and cached before being sent to this peer alone.
        val peer = Fingerprint(mac)
        putPeer(peer, change(getPeer(peer)))
        publishPeer(peer)
    }

    fun applyState(on: Boolean, target: Fingerprint?, onlyMode: Boolean, until: Long?, settable: Boolean) {
        // `onlyMode` takes precedence over `target`, and `target` over `Own`; `until` and `target`
        // are kept only while on. For example, `applyState(false, p, false, 60000, true)` stores
        // source `Link`, `until` null and `linkedPeer` null, and launches no timeout job.
        val source = if (onlyMode) DndSource.Only else if (target != null) DndSource.Link else DndSource.Own
        state = DndState(on, source, until?.takeIf { on }, settable)
        linkedPeer = target.takeIf { on }
        // Both existing jobs are cancelled first; a new timeout job starts only when an end time
        // remains.
        retryJob?.cancel(null)
        timeoutJob?.cancel(null)
        val timeout = state.until
        if (timeout != null) {
            timeoutJob = appScope.launch(block = TimeoutTask(timeout, this, null, 3) as suspend CoroutineScope.() -> Unit)
        }
        // This runs last, so observers and peers see the state and `linkedPeer` set above.
        republish()
    }

    fun publishPeer(peer: Fingerprint) {
        var current = state
        // Unless the source is `Only`, each peer gets its own source: `Link` for the linked peer
        // and `Own` for every other. Only the peer that set the state is named as its cause.
        if (current.source != DndSource.Only) {
            if (linkedPeer == peer) {
                current = state.copy(source = DndSource.Link)
            } else {
                current = state.copy(source = DndSource.Own)
            }
        }
        // A peer with nothing cached or stored is judged by the `DndSettings()` defaults. The
        // check below also returns when the settings are not enabled for `DndSide.Mac`.
        val peerSettings = getPeer(peer)
        // Only a peer whose mode lets the phone change it (both ways, phone to Mac) is sent the state.
        if (peerSettings.sync != DndSyncMode.Both && peerSettings.sync != DndSyncMode.PhoneToMac || !peerSettings.isEnabledFor(DndSide.Mac)) return
        // The message carries the state's fields together with this peer's settings, using the
        // codes of the source and sync enums.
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
        ShareCallbacks.send(host, peer.hex, DndMessageCodec, message)
    }
}
