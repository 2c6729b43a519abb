package app.androidlink.link

import app.androidlink.webrtc.KeystoreIdentityStore
import app.androidlink.core.ServiceHolder
import app.androidlink.share.LinkManager
import app.transport.Cancellable
import app.androidlink.link.api.IncomingConnection
import app.transport.MessageListener
import app.transport.PairingHandler
import app.androidlink.link.application.SessionSetup
import app.db.ConnectionState
import app.db.Fingerprint
import app.androidlink.link.domain.LinkIdentity
import app.androidlink.link.domain.LinkMessage
import app.db.LinkPeer
import app.androidlink.link.domain.LinkPeerComparator
import app.androidlink.link.domain.LinkPeerItem
import app.db.LinkProfile
import app.androidlink.link.domain.LinkRole
import app.androidlink.time.LinkClock
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlin.time.toDuration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Tracks Mac peers from the device store, one DeviceConnector per fingerprint, and publishes their
 * states through the inbound and outbound flows.
 */
class LinkManager2(
    private val host: SignalCipher,
    private val storage: Any?,
    private val connector: KeystoreIdentityStore,
    val deviceStore: LinkManager,
    val platform: ServiceHolder,
    private var profile: LinkProfile,
    private val clock: LinkClock,
    val appScope: CoroutineScope,
    dispatcher: kotlinx.coroutines.CoroutineDispatcher?,
) : PairingHandler, LinkHost {

    val timeSource = TimeSource.Monotonic
    internal val pendingStore = AttemptLimiter()
    internal var scope: CoroutineScope? = null
    var identity: LinkIdentity? = null

    override val outbound: StateFlow<List<LinkPeer>>
        get() = connections
    override val inbound: StateFlow<List<LinkPeerItem>>
        get() = visibleDevices

    val connectorLinks = LinkManager3(appScope, timeSource, dispatcher)
    private val connectionsFlow = MutableStateFlow(getMacDevices())
    private val devicesFlow = MutableStateFlow<List<LinkPeerItem>>(emptyList())

    val visibleDevices: StateFlow<List<LinkPeerItem>> = devicesFlow.asStateFlow()
    val connections: StateFlow<List<LinkPeer>> = connectionsFlow.asStateFlow()
    var activeMac: Fingerprint? = platform.settings.state.value.activeMac?.let { Fingerprint(it) }
        private set
    internal val sessions = LinkedHashMap<Fingerprint, DeviceConnector>()
    private var readyGate: CompletableDeferred<LinkIdentity> = CompletableDeferred()

    /**
     * This block must stay below the property declarations, because refreshState reads sessions,
     * activeMac and devicesFlow, which would still be null if they were initialized later.
     */
    init {
        connectorLinks.listener = PeerEventHandler(this)
        // Only a paired Mac gets a link: the handshake refuses any other fingerprint.
        connectorLinks.trustedPeers = app.androidlink.link.application.TrustedPeers { candidate -> deviceStore.findLinked(candidate) }
        refreshState()
    }

    /** The peers whose link is open. */
    override val peers: StateFlow<List<LinkPeer>> get() = connectorLinks.connectedPeers

    /** The peer list the link listener refreshes after a pairing change. */
    val deviceList get() = connectionsFlow

    /** The crypto the handshakes use, the identity store's. */
    val crypto: crypto.Crypto get() = connector.crypto

    /** This device's profile, sent in its hello. */
    val config: LinkProfile get() = profile

    /** The Mac the manager dials first. */
    val focusedMac: Fingerprint? get() = activeMac

    /** Reasons a paired Mac is not dialled (set when it asked to be linked by hand). */
    val blockedMacs = java.util.concurrent.ConcurrentHashMap<Fingerprint, app.androidlink.link.domain.OfflineReason>()

    val devices = PairedMacs(this)

    /** Dials a Mac over the USB cable first, then over WebRTC ([host]). */
    val dialer = MacDialer(host)

    /** This device's identity, once the load launched by [start] has it. */
    suspend fun awaitIdentity(): LinkIdentity = identityState.filterNotNull().first().also { identity = it }

    /** The identity once a start has loaded it; it stays through stop and start. */
    private val identityState = MutableStateFlow<LinkIdentity?>(null)

    /** Suspends until a restart request for [mac] comes in. */
    suspend fun awaitWake(mac: Fingerprint) {
        val connector = sessions[mac] ?: kotlinx.coroutines.awaitCancellation()
        connector.signal.receive()
    }

    fun sendData(deviceId: Fingerprint, runtimeMs: Int, extra: ByteArray): Boolean {
        val sent = connectorLinks.findLinkByFingerprint(deviceId)?.send(runtimeMs, extra) ?: false
        return sent
    }
    override fun begin(type: String, handler: MessageListener): Cancellable {
        return connectorLinks.begin(type, MessageFilter(this, handler))
    }
    override fun retry(type: String, handler: MessageListener): Cancellable {
        return connectorLinks.retry(type, MessageFilter(this, handler))
    }

    /** A paired peer: the only kind a handshake links, and which a forget or the account's sync can drop while its link stands. */
    override fun isPeerAuthorized(peer: LinkPeer): Boolean = deviceStore.findLinked(peer) != null

    /** Hands [listener] the bodies an accepted peer sends on [channel]. */
    fun subscribeTo(channel: app.db.ChannelId, listener: app.transport.ByteResultListener): Cancellable {
        val filtered = BodyFilter(this, listener)
        return connectorLinks.registerLinkHandler(channel.number) { peer, data -> filtered.onBytes(peer, data) }
    }

    /** Tells [listener] of the accepted peers that link and of each that goes. */
    override fun subscribeFlow(listener: app.transport.PeerEventListener): Cancellable =
        connectorLinks.registerGlobalHandler(FilteredPeerListener(filter.PeerFilter.acceptedBy(this), listener))
    override fun reportError(deviceId: Fingerprint) {
        deviceStore.remove(deviceId)
        connectionsFlow.value = getMacDevices()
        connectorLinks.findLinkByFingerprint(deviceId)?.send(RemoveLink)
        removeDevice(deviceId)
    }
    override fun send(to: Fingerprint, message: LinkMessage): Boolean {
        return connectorLinks.send(to, message)
    }
    suspend fun serve(connection: IncomingConnection): Any? {
        if (scope == null) { connection.close(); return null }
        // Suspends until the identity load launched by start completes the current gate.
        val ready = readyGate.await()
        val setup = SessionSetup(
            LinkRole.Answerer,
            clock,
            ready,
            profile,
            this::activateDevice
        )
        return connectorLinks.handleIncoming(connection, setup)
    }

    @Synchronized
    fun refresh(
        clearPending: Boolean = false,
        dialogs: Boolean = false
    ) {
        if (clearPending) {
            // This compare-and-set loop retries whenever another writer replaces the attempts map
            // between the read and the swap, so the clear is never lost.
            val pendingFingerprints = pendingStore.attempts
            while (true) {
                val currentActivityHost = pendingFingerprints.value
                if (pendingFingerprints.compareAndSet(currentActivityHost, emptyMap())) {
                    break
                }
            }
        }
        if (scope != null) {
            syncDevices()
            sessions.values.filter { session -> session.isActive() }
                .forEach { session -> session.requestRestart(dialogs) }
        }
    }

    /** [connectDevice] for a Mac named by its fingerprint's text. */
    fun connectDevice(id: String, reason: ConnectReason) = connectDevice(Fingerprint(id), reason)

    /** Whether the Mac [id] has an open link now: only such a Mac is sent a stream. */
    fun matchesRule(id: String): Boolean = peers.value.any { it.fingerprint == id }

    @Synchronized
    fun connectDevice(id: Fingerprint, reason: ConnectReason) {
        val auto = reason.userInitiated
        val activeScope = scope
        if (activeScope != null) {
            getMacDevices().find { deviceInfo -> deviceInfo.fingerprint == id.hex } ?: return
            // Automatic reconnects are not recorded as attempts.
            if (reason != ConnectReason.Auto) pendingStore.recordAttempt(id)
            val session = sessions.getOrPut(id) { DeviceConnector(this, id) }
            val current = activeMac
            // For the current active Mac, only a User reason replaces the stored reason; any other
            // device takes the new reason.
            if (current == null || id != current || reason == ConnectReason.User) session.reason =
                reason
            // An already running session is restarted rather than given a second start.
            if (session.isActive()) session.requestRestart(auto)
            else session.start(
                activeScope,
                auto
            )
            refreshState()
            return
        }
    }
    @Synchronized
    fun syncDevices() {
        val current = getMacDevices()
        val deviceIds = current.map { device ->
            Fingerprint(device.fingerprint)
        }
        val visible = activeMac
        // If the active Mac is still listed, only it is dialed; otherwise every listed Mac is. For
        // example, with A and B listed and B active, only B is dialed.
        val active = if (visible != null && deviceIds.contains(visible)) listOf(
            visible
        ) else deviceIds
        active.forEach { deviceFingerprint ->
            val session = sessions[deviceFingerprint]
            if (session == null || !session.isActive()) connectDevice(
                deviceFingerprint,
                ConnectReason.Auto
            )
        }
    }
    fun removeDevice(deviceId: Fingerprint) {
        val removed = sessions.remove(deviceId)
        removed?.reset()
        val visible = activeMac
        if (visible != null && visible == deviceId) {
            // Hands the active role to the first other connected peer, or clears it if there is
            // none.
            setActiveMac(
                connectorLinks.connectedPeers.value.firstOrNull { device -> device.fingerprint != deviceId.hex }?.fingerprint?.let(::Fingerprint)
            )
            if (scope != null) syncDevices()
        }
        refreshState()
    }
    fun removeDevice(id: String) = removeDevice(Fingerprint(id))

    /** Forgets the paired Mac [id]: its link ends, it is no longer dialled, and its pairing is dropped. */
    fun forgetAllowed(id: String) {
        removeDevice(Fingerprint(id))
        deviceStore.removePeer(id)
        publishDeviceStates()
    }

    fun activateDevice(id: String) = activateDevice(Fingerprint(id))

    fun getMacDevices(): ArrayList<LinkPeer> {
        val usable = deviceStore.getDevices()
        return usable.filterTo(ArrayList()) { device -> device.platform == "mac" }
    }

    @Synchronized
    fun activateDevice(id: Fingerprint) {
        setActiveMac(id)
        // Drops other sessions that were started automatically and are still dialing without a
        // link. User-started sessions and established links are kept.
        val disconnected = sessions.values.filter { session ->
            session.fingerprint != id && session.reason == ConnectReason.Auto && session.isActive() && connectorLinks.findLinkByFingerprint(
                session.fingerprint
            ) == null
        }
        disconnected.forEach { session -> session.disconnect("another Mac connects automatically") }
        refreshState()
    }
    fun publishDeviceStates() {
        connectionsFlow.value = getMacDevices()
        val services = getMacDevices()
        val removedIds = services.map { device ->
            Fingerprint(device.fingerprint)
        }
        val removedFingerprints: Set<Fingerprint> = removedIds.toSet()
        // filter copies the keys into a list first, so removing from sessions inside forEach does
        // not touch the map being iterated.
        sessions.keys.filter { device -> device !in removedFingerprints }.forEach {
                deviceFingerprint ->
            sessions.remove(deviceFingerprint)?.reset()
            connectorLinks.findLinkByFingerprint(deviceFingerprint)
                ?.disconnect("removed through the account")
        }
        val id = activeMac
        // The active Mac is cleared once it leaves the device list.
        if (id != null && id !in removedFingerprints) setActiveMac(null)
        if (scope != null) syncDevices()
        refreshState()
    }
    fun refreshState() {
        val activeMac = activeMac
        val mapped = getMacDevices().map { current ->
            val deviceId = Fingerprint(current.fingerprint)
            val session = sessions[deviceId]
            val state = session?.state ?: ConnectionState.Idle
            LinkPeerItem(
                (state as? app.db.Connected)?.let { c -> c.mac } ?: current,
                state,
                activeMac != null && deviceId == activeMac,
                sessions[deviceId]?.running ?: false
            )
        }
        devicesFlow.value = mapped.sortedWith(compareBy(LinkPeerComparator()) { item -> item.peer })
    }
    /**
     * Sets the active Mac and stores it in the settings.
     */
    fun setActiveMac(deviceId: Fingerprint?) {
        // Returns early when the value is unchanged (equal, or both null), so the settings are not
        // rewritten.
        if (activeMac?.let { visible -> deviceId != null && visible == deviceId } ?: (deviceId == null)) return

        activeMac = deviceId

        platform.settings.update { settings -> settings.copy(activeMac = deviceId?.hex) }
    }
    fun start() {
        // Calling start again while running does nothing.
        if (scope != null) return
        val context = appScope.coroutineContext
        val job = context[Job]
        val newScope = CoroutineScope(context + kotlinx.coroutines.SupervisorJob(job))
        scope = newScope
        // a fresh gate per start
        val gate = CompletableDeferred<LinkIdentity>()
        readyGate = gate
        newScope.launch { gate.complete(fetchWithRetry()) }
        newScope.launch { identityState.value = gate.await() }
        syncDevices()
    }
    fun stop() {
        val current = scope ?: return
        // scope is cleared before cancelling, so serve, refresh and connectDevice treat the
        // manager as stopped from here on.
        scope = null
        current.cancel()
        sessions.clear()
        // Iterates over a copy, so linksById can change while links disconnect.
        for (c in connectorLinks.linksById.values.toList()) c.disconnect("the app stopped")
        refreshState()
    }

    /** Loads the identity, retrying failures with a growing delay capped at MAX_RETRY_DELAY. */
    private suspend fun fetchWithRetry(): LinkIdentity {
        var retryDelay = INITIAL_RETRY_DELAY
        while (true) {
            try {
                return connector.loadIdentity()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                delay(retryDelay)
                // The delays run 2, 4, 8, 16, 32, then 60 seconds for every later retry.
                retryDelay = minOf(retryDelay * 2, MAX_RETRY_DELAY)
            }
        }
    }

    companion object {
        /** Looks again at which Macs to dial (after a Mac's call: DispatchTask kind 7). */
        @JvmStatic
        fun scheduleReconnect(controller: LinkManager2, flags: Int) = controller.refresh()

        /** Retry backoff starts at 2 seconds and is capped at 60 seconds. */
        val INITIAL_RETRY_DELAY = 2.toDuration(DurationUnit.SECONDS)
        val MAX_RETRY_DELAY = 60.toDuration(DurationUnit.SECONDS)
        val STALE_TIMEOUT = 5.toDuration(DurationUnit.MINUTES)
        const val NONE = 0
        /** The first wait between dials; it doubles up to MAX_RETRY_DELAY. */
        val RETRY_DELAY = INITIAL_RETRY_DELAY
        /** A Mac that has not answered for this long is shown offline. */
        val OFFLINE_AFTER = 30.toDuration(DurationUnit.SECONDS)
    }
}
