package app.androidlink.link

import app.db.ChannelKind
import app.db.LinkException
import app.db.PathStats
import app.androidlink.webrtc.RtcStatsParsers as StatsParsers
import app.androidlink.webrtc.AttemptEvents as PeerEventHandler
import app.androidlink.webrtc.PeerSession
import app.androidlink.webrtc.RtcFrameSplitter as FrameSplitter
import kotlinx.coroutines.channels.ChannelResult
import app.transport.Transport
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/** Carries whole messages over a WebRTC data channel. Each outbound payload is prefixed with its
 *  4-byte length and sent in chunks of at most 16 KiB; [pumpFrames] pauses while the transport
 *  buffers 256 KiB or more. Inbound chunks are reassembled by [frameCodec] before [flush] hands
 *  them out, one message per call. */
class RtcDataChannel(
    private val transport: PeerSession,
    private val remote: String,
    private val scope: CoroutineScope,
) : Transport {
    // Raw chunks received from the peer, waiting to be reassembled.
    val receiveQueue: Channel<ByteArray> = Channel(Channel.UNLIMITED)
    // Outbound payloads waiting for the send coroutine.
    private val sendQueue: Channel<ByteArray> = Channel(Channel.UNLIMITED)
    // Payload bytes (plus their 4-byte headers) accepted by write() and not yet handed to the
    // transport. Decremented per sent chunk, reset on abort().
    private val bufferedBytes = AtomicLong(0)
    // Wakes the send coroutine so it re-checks the transport's buffered amount.
    private val writeQueue: Channel<Unit> = Channel(Channel.CONFLATED)
    /**
     * Action that runs once size drops below its delay field, which is compared as a byte count.
     */
    private val pendingTimer = AtomicReference<DelayedAction?>(null)

    private val frameCodec = FrameSplitter(1)
    // Reassembled messages not yet handed out by flush().
    private val receivedBuffer = ArrayDeque<ByteArray>()
    val controlQueue: Channel<Unit> = Channel(Channel.UNLIMITED)
    // Pending action that fires once the video channel's buffered amount drops below its threshold.
    val pendingVideoTimer = AtomicReference<DelayedAction?>(null)

    // Set once the channel is closed or aborted; write() and readFrame() then do nothing.
    @Volatile
    private var closed = false

    // One send coroutine for the lifetime of this channel.
    private val sendJob: Job = scope.launch { pumpFrames() }

    private val events = PeerEventHandler(this)

    override suspend fun readFrame(): PathStats? {
        // After close or abort this returns null without collecting stats.
        if (closed) return null
        val parser = StatsParsers.pathStats
        return parser.parse(transport.collectStats())
    }

    private companion object {
        const val MAX_BUFFERED_BYTES = 32 * 1024 * 1024L
        const val CONSUMER_STALLED_THRESHOLD = 256 * 1024L
        const val FRAME_CHUNK_SIZE = 16 * 1024
    }

    /**
     * Queues [payload] for sending and returns immediately. If more than 32 MiB would be waiting,
     * the channel is aborted and the transport closed instead.
     */
    override fun write(payload: ByteArray) {
        if (closed) return
        // Each payload counts its size plus the 4-byte header, so a 1,000-byte payload adds 1,004.
        // The count is added before the check; abort() then sets it back to 0.
        if (bufferedBytes.addAndGet(payload.size.toLong() + 4) > MAX_BUFFERED_BYTES) {
            abort()
            transport.close()
            return
        }
        sendQueue.trySend(payload)
    }

    override fun defaultConfig(): PeerEventHandler = events

    override fun scheduleAt(delay: Long, action: () -> Unit) {
        // Replaces any pending action. fireTimer() may run it at once if little is waiting.
        pendingTimer.set(DelayedAction(delay, action))
        fireTimer()
    }

    override fun getName(): String = remote

    /** Bytes still waiting to be sent: those not yet handed to the transport plus the transport's own buffered amount. */
    override fun getSize(): Long =
        run {
            val queued = bufferedBytes.get()
            val inTransport = transport.getBufferedAmount(ChannelKind.Reliable)
            return queued + inTransport
        }

    /**
     * Drains [sendQueue] onto the transport, waiting on [writeQueue] while the transport buffers
     * [CONSUMER_STALLED_THRESHOLD] bytes or more. Once the queue is closed, waits until the
     * transport has nothing buffered.
     */
    suspend fun pumpFrames() {
        for (payload in sendQueue) {
            // Header is the payload length, big-endian. For example, 300 gives 0, 0, 1, 44.
            val frame = ByteArray(payload.size + 4)
            val len = payload.size
            frame[0] = (len ushr 24).toByte()
            frame[1] = (len ushr 16).toByte()
            frame[2] = (len ushr 8).toByte()
            frame[3] = len.toByte()
            payload.copyInto(frame, destinationOffset = 4)

            var offset = 0
            while (offset < frame.size) {
                // writeQueue is conflated, so several wakeups become one. The loop re-checks the
                // buffered amount after each wakeup.
                while (transport.getBufferedAmount(ChannelKind.Reliable) >= CONSUMER_STALLED_THRESHOLD) {
                    writeQueue.receive()
                }
                // A 40,004-byte frame goes out as 16,384, 16,384 and 7,236 bytes.
                val end = minOf(offset + FRAME_CHUNK_SIZE, frame.size)
                val chunk = frame.copyOfRange(offset, end)

                // A failed send drops everything queued and ends this coroutine.
                if (!transport.sendData(ChannelKind.Reliable, chunk)) {
                    abort()
                    transport.close()
                    return
                }
                val consumed = (end - offset).toLong()
                // Decremented per chunk, so size never counts bytes twice once the transport holds
                // them.
                bufferedBytes.addAndGet(-consumed)
                offset = end
            }
            // Runs once per whole message, not per chunk.
            fireTimer()
        }
        // Reached only after close() closes sendQueue. Each re-check needs a writeQueue wakeup.
        while (transport.getBufferedAmount(ChannelKind.Reliable) > 0) {
            writeQueue.receive()
        }
    }

    /** Bytes waiting to be sent, as [fireTimer] compares them. */
    @get:JvmName("queuedSize") val size: Long get() = getSize()

    /** What came in on the video lane, one chunk a message. */
    val secondaryIncoming: Channel<ByteArray> = Channel(Channel.UNLIMITED)
    val primaryIncoming get() = receiveQueue
    fun drainPrimary() = fireTimer()
    fun drainSecondary() = fireVideoTimer()

    suspend fun collectStats(): PathStats? = readFrame()

    fun release() = abort()

    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    override suspend fun flush(): ChannelResult<ByteArray> =
        flushMessage()?.let { ChannelResult.success(it) } ?: ChannelResult.closed(null)

    suspend fun flushMessage(): ByteArray? {
        // Return any already-reassembled message before waiting for more.
        if (receivedBuffer.isNotEmpty()) return receivedBuffer.removeFirst()
        while (true) {
            // A queue closed by abort() also returns null here.
            val chunk = receiveQueue.receiveCatching().getOrNull() ?: return null // closed
            try {
                // One chunk may complete zero, one or several messages.
                receivedBuffer.addAll(frameCodec.split(chunk.size, chunk))
            } catch (_: LinkException) {
                abort()
                transport.close()
                return null
            }
            if (receivedBuffer.isNotEmpty()) return receivedBuffer.removeFirst()
            // incomplete frame — keep reading
        }
    }

    override fun close() {
        if (closed) return
        closed = true
        // Lets the send coroutine drain what is already queued before the transport closes.
        sendQueue.close(cause = null)
        // Runs in its own coroutine so close() returns without waiting for the drain.
        scope.launch {
            try {
                // A cancelled or failed send job is ignored so the transport still closes.
                sendJob.join()
            } catch (_: Throwable) {
            }
            transport.close()
        }
    }

    /** Stops the send coroutine, drops everything queued and closes the inbound queues. */
    fun abort() {
        // Does not check closed, so it can run after close() or more than once.
        closed = true
        sendQueue.cancel(cause = null)
        sendJob.cancel()
        bufferedBytes.set(0)
        receiveQueue.close(cause = null)
        controlQueue.close(cause = null)
    }

    // Wakes the send coroutine, then runs the pending action once fewer bytes than its threshold are waiting.
    fun fireTimer() {
        writeQueue.trySend(Unit)
        val current = pendingTimer.get() ?: return
        // If scheduleAt() replaces the action meanwhile, the compareAndSet fails and neither
        // caller runs the old one.
        if (size < current.delay) {
            if (pendingTimer.compareAndSet(current, null)) {
                current.action()
            }
        }
    }

    // Runs the pending video action once the video channel buffers fewer bytes than its threshold.
    fun fireVideoTimer() {
        val current = pendingVideoTimer.get() ?: return
        if (transport.getBufferedAmount(ChannelKind.Video) < current.delay) {
            if (pendingVideoTimer.compareAndSet(current, null)) {
                current.action()
            }
        }
    }
}
