package app.androidlink.link

import app.androidlink.link.application.LinkHandshake
import app.androidlink.link.application.LinkSession
import app.db.ChannelId
import app.db.ControlMessage
import app.db.LinkPeer
import app.transport.MessageListener
import app.transport.PeerEventListener
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.currentCoroutineContext

/** Gets every frame a linked peer sends on one channel, dispatched after the session's batch. */
fun interface ChannelListener {
    fun onFrame(peer: LinkPeer, data: ByteArray)
}

/** The handlers registered with a LinkManager3: by message type, by channel, and for every peer change. */
class LinkHandlers {
    val beginHandlers = Registry()
    val retryHandlers = Registry()
    val channelHandlers = Registry()
    val globalHandlers = Registry()

    fun notifyPeerConnected(peer: LinkPeer) {
        for (l in globalHandlers.valuesFor(Unit)) (l as PeerEventListener).onPeerConnected(peer)
    }

    fun emitPeerDisconnected(peer: LinkPeer) {
        for (l in globalHandlers.valuesFor(Unit)) (l as PeerEventListener).onPeerDisconnected(peer)
    }
}

/**
 * What a LinkManager3's sessions report to: links that open or close, control messages and channel
 * frames, which it hands to the manager's tables, its [LinkListener] and the registered handlers.
 */
class LinkContext(private val manager: LinkManager3) {
    val delegate: LinkHub get() = manager.hub
    val owner: LinkManager3 get() = manager

    /** The peer's link came up: ConnectAction kind 2 keeps one of two crossed links and tells the handlers. */
    fun onOpened(session: LinkSession) = ConnectAction(session, 2)()

    fun onClosed(session: LinkSession, reason: String) {
        val peer = session.peer
        val wasLinked = manager.linkClosed(session, reason)
        if (wasLinked && peer != null) manager.handlers.emitPeerDisconnected(peer)
    }

    /** The peer removed this device: ConnectAction kind 1 tells the listener, which forgets it. */
    fun onForgotten(session: LinkSession) = ConnectAction(session, 1)()

    /** A control message is taken only when someone listens for its type. */
    fun acceptsControl(session: LinkSession, message: ControlMessage): Boolean =
        manager.handlers.beginHandlers.valuesFor(message.type).isNotEmpty() ||
            manager.handlers.retryHandlers.valuesFor(message.type).isNotEmpty()

    fun onControl(session: LinkSession, message: ControlMessage) {
        val peer = session.peer ?: return
        for (l in manager.handlers.beginHandlers.valuesFor(message.type)) (l as MessageListener).onMessage(peer, message)
        for (l in manager.handlers.retryHandlers.valuesFor(message.type)) (l as MessageListener).onMessage(peer, message)
    }

    fun onChannelFrame(session: LinkSession, event: LinkHandshake.Event.Channel) {
        val peer = session.peer ?: return
        for (l in (manager.hub.subscriptions.handlers as Registry).valuesFor(event.frame.channel)) (l as ChannelListener).onFrame(peer, event.frame.data)
    }

    fun onRoundTrip(session: LinkSession, roundTrip: Duration, buffered: Long, datagramBuffered: Long) {
        session.lastRoundTrip = roundTrip
    }

    fun onFramesDropped(session: LinkSession, command: SendMedia, dropped: Int) {
        delegate.stats.counterFor(command.channel, session.peer?.fingerprint ?: "").droppedFrames.addAndGet(dropped.toLong())
    }

    companion object {
        /** Sealed frames carry no associated data. */
        val associatedData: ByteArray get() = CipherSlot.associatedData
    }
}

/**
 * One of the four loops a session runs: 0 reads the connection, 1 processes commands, 2 pings every
 * [PING_INTERVAL], 3 ends a handshake that has not opened after [LinkSession.connectTimeout].
 */
class PendingCallback(private val session: LinkSession, private val kind: Int) {
    suspend fun run() {
        when (kind) {
            0 -> session.receiveLoop()
            1 -> session.processLoop()
            2 -> while (currentCoroutineContext().isActive) {
                delay(PING_INTERVAL)
                if (!session.send(PingTick)) return
            }
            else -> {
                delay(LinkSession.connectTimeout)
                session.send(HandshakeTimeout)
            }
        }
    }

    companion object {
        val PING_INTERVAL = 5.seconds
    }
}
