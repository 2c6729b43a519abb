package app.androidlink.link

import app.androidlink.link.application.LinkHandshake
import app.db.ChannelId
import app.db.FrameKind
import app.db.MediaLane
import app.db.ChannelFrame
import app.transport.ChannelReceiver
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.ConcurrentHashMap

/** The stages of a link's handshake, under the name the session uses. */
typealias HandshakeState = HandshakeStage

/** A command for the session, as the peer poll loop names it. */
typealias OutgoingMessage = LinkCommand

/** One command for a link session's processing loop. */
sealed interface LinkCommand

/** Bytes read off the stream connection: a handshake message or a sealed frame. */
class ReceivedBytes(val data: ByteArray) : LinkCommand

/** One datagram off the unreliable lane. */
class ReceivedDatagram(val data: ByteArray) : LinkCommand

/** Seal [data] and send it on [channel]. */
class SendFrame(val channel: ChannelId, val data: ByteArray) : LinkCommand

/** Queue a media [frame] on [channel]; the queue drops stale frames. */
class SendMedia(val channel: ChannelId, val frame: MediaFrame) : LinkCommand

/** End the session with [reason]. */
class Disconnect(val reason: String) : LinkCommand

/** Tell the peer this device removed it (`unlink`), then close. */
object RemoveLink : LinkCommand

/** The connection's send buffer fell below a threshold: drain the queues. */
object QueueDrained : LinkCommand

/** Time to ping the peer (or close a quiet link). */
object PingTick : LinkCommand

/** The handshake's time is up. */
object HandshakeTimeout : LinkCommand

/** Frames to write and events to hand on, from one step of the handshake. */
class FrameBatch(val frames: List<ByteArray>, val events: List<LinkHandshake.Event>)

/** One media frame (a picture), sent whole or in [parts]. */
class MediaFrame(val kind: FrameKind, val parts: List<ByteArray>)

/** The media frames waiting on one channel. */
class MediaQueue {
    val frames = ArrayDeque<MediaFrame>()
    var waitingForKey = false
}

/** A joined datagram frame waiting for its stream frame. */
class CompleteFrame(val epoch: Long, val isKey: Boolean, val data: ByteArray)

/** A datagram frame whose parts are still arriving. */
class PartialFrame(val epoch: Long, val isKey: Boolean, val parts: Array<ByteArray?>) {
    var received = 0
}

/** What a receiver knows of one channel: the last sequence seen and the frames still held. */
class ReceiveState {
    var lastSeq = -1L
    var closed = false
    val outgoing = LinkedHashMap<Long, Any>()
    var lastDelivered = -1L
    val completed = LinkedHashMap<Long, CompleteFrame>()
    val partial = LinkedHashMap<Long, PartialFrame>()
}

/** Runs [action] once the datagram queue holds fewer than [threshold] bytes. */
class DrainCallback(val threshold: Long, val action: () -> Unit)

/** The replay window over datagram counters: the highest seen and a ring of 4096 seen flags. */
class ReplayWindow {
    var highest = -1L
    val seen: Any = BooleanArray(4096)
}

/** AES-GCM for datagrams. */
class DatagramAead(private val crypto: crypto.Crypto) {
    fun seal(key: ByteArray, nonce: ByteArray, plain: ByteArray, ad: ByteArray): ByteArray = crypto.aesGcmEncrypt(key, nonce, plain, ad)
    fun open(key: ByteArray, nonce: ByteArray, sealed: ByteArray, ad: ByteArray): ByteArray = crypto.aesGcmDecrypt(key, nonce, sealed, ad)
}

/** The datagram lane's keys, counters and reassembly, for a session that has one. */
class DatagramCodec(val aead: DatagramAead, val sendKey: ByteArray, val receiveKey: ByteArray) {
    var nonceCounter = 0L
    val sentSequences = LongArray(256)
    val sentStreamCounts = LongArray(256)
    val receivedStreamCounts = LongArray(256)
    val reassembly = arrayOfNulls<ReceiveState>(256)
    val replay = ReplayWindow()

    companion object {
        /** Delivers a joined frame if it is newer than the last one delivered on its channel. */
        fun deliver(state: ReceiveState, channel: ChannelId, sequence: Long, isKey: Boolean, data: ByteArray): List<SessionFrame> {
            if (sequence <= state.lastDelivered) return emptyList()
            state.lastDelivered = sequence
            state.completed.keys.removeIf { it <= sequence }
            return listOf(SessionFrame(channel, data))
        }
    }
}

/** A datagram queue with lanes, as a transport's datagram channel offers it. */
interface DatagramQueue {
    fun bufferedAmount(lane: MediaLane): Long
    fun send(lane: MediaLane, packet: ByteArray)
}

/** The unreliable lane beside a stream connection (WebRTC). */
interface DatagramLink {
    val queue: DatagramQueue
    val closed: Boolean
    val drainCallback: AtomicReference<DrainCallback?>
    fun checkDrain()
}

/** A frame opened on one channel of a session. */
class SessionFrame(val channel: ChannelId, val data: ByteArray) {
    val payload: ByteArray get() = data
}

/** Holds a session's cipher state (or its crypto) for the handshake. */
class CipherSlot<T>(val delegate: T) {
    val value: T get() = delegate

    companion object {
        /** Sealed frames carry no associated data. */
        val associatedData = ByteArray(0)
    }
}

/** Big-endian number codings for the datagram headers. */
object LongCodec {
    fun toBytes(value: Long): ByteArray = ByteArray(8) { (value ushr (56 - it * 8)).toByte() }

    fun putUInt32(value: Long, offset: Int, into: ByteArray) {
        for (i in 0 until 4) into[offset + i] = (value ushr (24 - i * 8)).toByte()
    }

    fun getUInt32(offset: Int, from: ByteArray): Long {
        var v = 0L
        for (i in 0 until 4) v = (v shl 8) or (from[offset + i].toLong() and 0xff)
        return v
    }
}

/** Listeners by key; a key's list is replaced whole, so readers never see it change. */
class Registry {
    val map = AtomicReference<Map<Any, List<Any>>>(emptyMap())

    fun valuesFor(key: Any): List<Any> = map.get()[key].orEmpty()

    /** The handlers registered for [channel], in the order they registered. */
    fun handlersFor(channel: ChannelId): List<Any> = valuesFor(channel)

    fun register(key: Any, value: Any): app.transport.Cancellable {
        map.updateAndGet { it + (key to (it[key].orEmpty() + value)) }
        return app.transport.Cancellable {
            map.updateAndGet { m ->
                val rest = m[key].orEmpty() - value
                if (rest.isEmpty()) m - key else m + (key to rest)
            }
        }
    }
}

/** Bytes counted per channel and peer. */
class ChannelCounter {
    val sentBytes = AtomicLong()
    val receivedBytes = AtomicLong()
    val droppedFrames = AtomicLong()
    val sentFrames = AtomicLong()
    val receivedFrames = AtomicLong()
}

class LinkStats {
    private val counters = ConcurrentHashMap<Pair<ChannelId, String>, ChannelCounter>()
    fun counterFor(channel: ChannelId, peer: String): ChannelCounter = counters.getOrPut(channel to peer) { ChannelCounter() }

    /** [peer]'s channel counters summed one way: frames, bytes and drops sent, or frames and bytes received. */
    fun traffic(direction: sa.VideoDirection, peer: String): app.db.VideoCount {
        val mine = counters.filterKeys { it.second == peer }.values
        return if (direction == sa.VideoDirection.Sending) {
            app.db.VideoCount(mine.sumOf { it.sentFrames.get() }, mine.sumOf { it.sentBytes.get() }, mine.sumOf { it.droppedFrames.get() }, 0L)
        } else {
            app.db.VideoCount(mine.sumOf { it.receivedFrames.get() }, 0L, 0L, mine.sumOf { it.receivedBytes.get() })
        }
    }
}

/** Who listens on the channels: inline [receivers] (ChannelReceiver) and dispatched [handlers]. */
class LinkSubscriptions {
    val receivers: Any = Registry()
    val handlers: Any = Registry()
}

/** The sessions' shared counters and channel subscriptions. */
class LinkHub {
    val stats = LinkStats()
    val subscriptions = LinkSubscriptions()

    fun addReceiver(channel: ChannelId, receiver: ChannelReceiver) = (subscriptions.receivers as Registry).register(channel, receiver)
}
