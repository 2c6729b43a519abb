package linking

import app.androidlink.core.LinkServiceHelper
import app.androidlink.link.LinkHost
import app.db.ChannelId
import app.db.Fingerprint
import app.db.LinkPeer
import channels.ChannelHandler
import channels.MessageHandler
import channels.PeerListener
import channels.Subscription
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.StateFlow

/** The paired and linked peers as a flow pair: what a settings list or a peer picker watches. */
interface LinkStateSource {
    fun pairedDevices(): StateFlow<*>
    fun connectedPeers(): StateFlow<*>
}

/**
 * The link host with its data channels: control messages go through the host's begin/retry, raw
 * bytes through [hub]'s channel registry, which counts them per peer and channel.
 */
interface LinkEngine : LinkHost {
    val hub: LinkHub

    /** The paired peers. */
    val devices: StateFlow<List<LinkPeer>> get() = outbound

    fun onMessage(type: String, handler: MessageHandler): Subscription = begin(type, handler)

    fun onRequest(type: String, handler: MessageHandler): Subscription = retry(type, handler)

    /** Sends [bytes] to [to] on [channel]; false if it is not linked. */
    fun sendBytes(to: Fingerprint, channel: ChannelId, bytes: ByteArray): Boolean

    /** Closes [fingerprint]'s link, keeping it paired. */
    fun release(fingerprint: Fingerprint)
}

/** The engine's live side: the linked peers, their link events, requests, and the data channels. */
interface LinkHub {
    val peers: StateFlow<List<LinkPeer>>
    val channels: ChannelRegistry
    val router: LinkRouter
    fun addListener(listener: PeerListener): Subscription
    suspend fun query(fingerprint: Fingerprint): Any?
}

/** Routes incoming channel bytes to the handlers in [registry]. */
class LinkRouter(val registry: ChannelRegistry)

/** Counts of one peer's traffic on one channel. */
class ChannelCounters {
    val sentMessages = AtomicLong()
    val receivedMessages = AtomicLong()
    val sentBytes = AtomicLong()
    val receivedBytes = AtomicLong()
}

/** The handlers of each data channel, and the traffic counted per peer and channel. */
class ChannelRegistry {
    val counters = AtomicReference<Map<Pair<Fingerprint, ChannelId>, ChannelCounters>>(emptyMap())
    private val handlers = CopyOnWriteArrayList<Pair<ChannelId, ChannelHandler>>()

    fun register(channel: ChannelId, handler: ChannelHandler): Subscription {
        val entry = channel to handler
        handlers.add(entry)
        return Subscription { handlers.remove(entry) }
    }

    private fun countersOf(fingerprint: Fingerprint, channel: ChannelId): ChannelCounters {
        val key = fingerprint to channel
        while (true) {
            val current = counters.get()
            current[key]?.let { return it }
            val created = ChannelCounters()
            if (counters.compareAndSet(current, current + (key to created))) return created
        }
    }

    /** Counts [bytes] sent to [to] on [channel]. */
    fun sent(to: Fingerprint, channel: ChannelId, bytes: ByteArray) {
        val entry = countersOf(to, channel)
        entry.sentMessages.incrementAndGet()
        entry.sentBytes.addAndGet(bytes.size.toLong())
    }

    /** Counts [bytes] that [peer] sent on [channel] and hands them to that channel's handlers. */
    fun deliver(peer: LinkPeer, channel: ChannelId, bytes: ByteArray) {
        val entry = countersOf(Fingerprint(peer.fingerprint), channel)
        entry.receivedMessages.incrementAndGet()
        entry.receivedBytes.addAndGet(bytes.size.toLong())
        for ((id, handler) in handlers) {
            if (id == channel) handler.onBytes(peer, channel, bytes)
        }
    }
}

/** Passes link events on only for the peers [helper]'s rule accepts. */
class FilteredListener(private val helper: LinkServiceHelper, private val inner: PeerListener) : PeerListener {
    override fun onPeerConnected(peer: LinkPeer) {
        if (helper.matchesRule(Fingerprint(peer.fingerprint))) inner.onPeerConnected(peer)
    }

    override fun onPeerDisconnected(peer: LinkPeer) {
        // A peer that went is no longer linked, so only the helper's predicate is asked.
        @Suppress("UNCHECKED_CAST")
        if ((helper.data as (LinkPeer) -> Boolean)(peer)) inner.onPeerDisconnected(peer)
    }
}

/** Passes channel bytes on only from the peers [helper]'s rule accepts. */
class FilteredCountersHandler(private val helper: LinkServiceHelper, private val inner: ChannelHandler, val kind: Int) :
    ChannelHandler {
    override fun onBytes(peer: LinkPeer, channel: ChannelId, bytes: ByteArray) {
        if (helper.matchesRule(Fingerprint(peer.fingerprint))) inner.onBytes(peer, channel, bytes)
    }
}
