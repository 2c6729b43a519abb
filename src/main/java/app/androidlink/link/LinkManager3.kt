/*
 * Keeps every live link session in two tables, one keyed by a running integer id and one by peer
 * fingerprint, and publishes the peers of fingerprint-linked sessions as a state flow. createLink
 * numbers each session, gives its handshake the current trusted-peer store, and launches its
 * background tasks in the session's own scope; sessions report back through a LinkContext built on
 * this manager. Control messages go out through confirm, which finds the session by fingerprint,
 * adds the current trace if the message has none, and offers the bytes on channel 0. linkClosed
 * drops a session from both tables and republishes the peer list.
 */
package app.androidlink.link

import app.androidlink.link.application.LinkHandshake
import app.androidlink.link.application.LinkSession
import app.androidlink.link.domain.Fingerprint
import app.db.ChannelId
import app.db.ControlMessage
import app.db.LinkPeer
import app.db.PeerKind
import app.transport.Cancellable
import kotlin.time.TimeSource
import app.transport.MessageListener
import app.transport.PairingHandler
import app.transport.PeerEventListener
import app.transport.Provider
import app.transport.Transport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LinkManager3(
    private val scope: CoroutineScope,
    private val clock: TimeSource.Monotonic,
    private val dispatcher: kotlinx.coroutines.CoroutineDispatcher?,
) : PairingHandler {

    /**
     * Read by pickPreferredLink; while it is null no crossed-link pick is made.
     */
    @Volatile private var localId: String? = null
    internal val onRouteChanged: (String) -> Unit = {}
    var listener: LinkListener = object : LinkListener {}
    /**
     * linkClosed rebuilds this from linksByFingerprint's values, so the list follows that map's
     * iteration order.
     */
    internal val stateFlow = MutableStateFlow(emptyList<LinkPeer>())
    private val stateProvider = stateFlow.asStateFlow()
    val handlers = LinkHandlers()
    /**
     * Keyed by the id createLink assigns; linkClosed removes by value, so the caller needs no id.
     */
    val linksById = LinkedHashMap<Int, LinkSession>()
    /**
     * linkClosed swaps in a new map instead of changing this one in place, and the field is
     * volatile so other threads read the latest map.
     */
    @Volatile
    var linksByFingerprint: Map<Fingerprint, LinkSession> = emptyMap()
    /**
     * Starts at 1 and only counts up, so ids are not reused within one manager.
     */
    private var nextId = 1
    private val connectHandlers = Registry()
    private val linkContext = LinkContext(this)

    /**
     * begin and retry each register a listener for one message type and hand back the registry's
     * handle.
     */
    override fun begin(type: String, handler: MessageListener): Cancellable =
        handlers.beginHandlers.register(type, handler)
    override fun retry(type: String, handler: MessageListener): Cancellable =
        handlers.retryHandlers.register(type, handler)

    fun createLink(
        connection: Transport,
        handshake: LinkHandshake,
        onCreated: (LinkSession) -> Unit = {},
    ): LinkSession {
        // The first link gets id 1, the next 2, and so on.
        val id = nextId++
        handshake.peerStore = trustedPeers
        val session = LinkSession(
            addr = id, connection = connection, initialState = handshake,
            parentScope = scope, versionClock = clock, listener = linkContext, backgroundScope = dispatcher,
        )
        // Stored before onCreated runs, so the callback already finds the session in linksById.
        linksById[id] = session
        onCreated(session)

        // Tasks 0 and 1 are launched before the bind, and tasks 2 and 3 after it.
        session.sessionScope.launch { PendingCallback(session, 0).run() }
        session.sessionScope.launch { PendingCallback(session, 1).run() }

        val initial = connection.defaultConfig()
        // A null default config means no bind is launched here.
        if (initial != null) {
            session.sessionScope.launch { session.bind(initial) }
        }

        session.sessionScope.launch { PendingCallback(session, 2).run() }

        session.sessionScope.launch { PendingCallback(session, 3).run() }

        return session
    }

    fun registerLinkHandler(i: Int, handler: ChannelListener): Cancellable =
        (hub.subscriptions.handlers as Registry).register(ChannelId(i), handler)

    fun registerGlobalHandler(listener: PeerEventListener): Cancellable =
        handlers.globalHandlers.register(Unit, listener)

    fun findLinkByFingerprint(peer: Fingerprint): LinkSession? = linksByFingerprint[peer]

    /**
     * False when no session is linked to the fingerprint, otherwise whatever offerFrame reports.
     */
    override fun confirm(to: Fingerprint, message: ControlMessage): Boolean {
        val session = findLinkByFingerprint(to) ?: return false

        val tracer = Provider.current
        var finalMsg = message
        // An existing trace is kept; a message without one takes the tracer's current trace, and
        // if there is none it goes out untraced.
        if (finalMsg.trace == null) {
            val trace = tracer.current()
            if (trace != null) {
                finalMsg = ControlMessage(finalMsg.type, finalMsg.body, trace)
            }
        }

        val wave = session.offerFrame(ChannelId(0), finalMsg.toBytes())
        if (wave) {
            val trace = finalMsg.trace
            // Only messages that were accepted and carry a trace are reported to the tracer.
            if (trace != null) {
                tracer.onMessageSent(session.linkState.sessionId, finalMsg.type, trace)
            }
        }
        return wave
    }

    /**
     * Null when no session is linked; otherwise suspends on one readFrame from that session's
     * connection.
     */
    suspend fun queryConnection(fingerprint: Fingerprint): Any? {
        val session = findLinkByFingerprint(fingerprint) ?: return null
        return session.connection.readFrame()
    }

    /** The paired peers every new handshake checks the other side against. */
    var trustedPeers: app.androidlink.link.application.TrustedPeers = app.androidlink.link.application.TrustedPeers { null }

    /**
     * Looks the session up by the fingerprint's hex form.
     */
    fun findLinkByFingerprint(peer: app.db.Fingerprint): LinkSession? = findLinkByFingerprint(peer.hex)

    /**
     * Sends by the fingerprint's hex form through confirm.
     */
    fun send(to: app.db.Fingerprint, message: ControlMessage): Boolean = confirm(to.hex, message)

    /** The sessions' shared counters and channel subscriptions. */
    val hub = LinkHub()

    /** The peers whose link is open, in the order they opened. */
    val connectedPeers: kotlinx.coroutines.flow.StateFlow<List<LinkPeer>> get() = stateProvider

    /** Sets this side's own fingerprint, which decides between two crossed links. */
    fun setLocalId(id: String?) { localId = id }

    /** Seals [message] and sends it to [to] on the control channel. */
    fun send(to: Fingerprint, message: ControlMessage): Boolean = confirm(to, message)

    /** Runs a handshake over a connection the peer opened. */
    fun handleIncoming(connection: Transport, handshake: LinkHandshake): LinkSession = createLink(connection, handshake)

    /** Of two crossed links to [peer], the one the local id picks (null until it is known, or for any other mix). */
    internal fun pickPreferredLink(first: LinkSession, second: LinkSession, peer: LinkPeer): LinkSession? =
        pickPreferredLink(this, first, second, peer)

    /** A session closed; true if it was its peer's link. */
    internal fun linkClosed(session: LinkSession, reason: String): Boolean {
        // Dropped from the id table first, whether or not it ever had a peer.
        linksById.values.remove(session)
        val fingerprint = session.peer?.fingerprint
        // Identity check, so closing a session that is not the one stored under its fingerprint
        // leaves the stored session and the peer list alone.
        val wasLinked = fingerprint != null && linksByFingerprint[fingerprint] === session
        if (wasLinked) {
            linksByFingerprint = linksByFingerprint - fingerprint!!
            stateFlow.value = linksByFingerprint.values.mapNotNull { it.peer }
        }
        // The listener hears of every close, linked or not.
        listener.onLinkClosed(session, reason)
        return wasLinked
    }

    private companion object {

        // When both sides dialed each other, the side with the smaller id keeps the answering link.
        fun pickPreferredLink(
            manager: LinkManager3,
            first: LinkSession,
            second: LinkSession,
            peer: LinkPeer,
        ): LinkSession? {
            // Without a local id no link is picked.
            val localId = manager.localId ?: return null
            val dialer = PeerKind.Dialer; val answerer = PeerKind.Answerer
            val expected = setOf(dialer, answerer)
            // Anything other than exactly one dialer and one answerer gives null.
            if (first.linkState.role !in expected || second.linkState.role !in expected ||
                first.linkState.role == second.linkState.role
            ) return null
            val dialerLink = if (first.linkState.role == dialer) first else second
            val otherLink = if (dialerLink === first) second else first

            // With local id "a1" and peer fingerprint "b2", "a1" < "b2", so the link not in the
            // dialer role is kept; with local id "c3" the dialer link wins.
            return if (localId < peer.fingerprint) otherLink else dialerLink
        }
    }

}
