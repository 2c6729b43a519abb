/*
 * Carries one session's frames over a USB stream: write queues each payload, and a send loop adds
 * a 4-byte big-endian length prefix and passes it to sendHandler. pendingBytes counts queued bytes
 * including prefixes, caps the queue at 32 MiB, and lets scheduleAt run a callback once the
 * backlog drops below a threshold. Data from the other side arrives on the inbox channel and is
 * read through flush. Whichever comes first of overflow, a failed send or close reports the
 * connection idle, once.
 */
package app.androidlink.link

import app.db.IpVersion
import app.db.NetworkType
import app.db.PathStats
import app.db.Reachability
import app.transport.Transport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

internal class UsbLinkConnection(
    private val remote: String,
    private val scope: CoroutineScope,
    private val sendHandler: suspend (ByteArray) -> Boolean,
    private val onIdle: (UsbLinkConnection) -> Unit,
) : Transport {
    private val transport = Reachability.Usb
    /**
     * 32 × 1,048,576 = 33,554,432 bytes, counted with each frame's 4-byte prefix.
     */
    private val maxBufferBytes = 32L * 1_048_576
    private val timeoutMillis = 1_000L
    private val inbox = Channel<ByteArray>(Channel.UNLIMITED)
    private val outbox = Channel<ByteArray>(Channel.UNLIMITED)
    /** Where the stream link puts the session data the Mac sends. */
    val incoming: Channel<ByteArray> get() = inbox
    private val pendingBytes = AtomicLong(0)
    private val sentBytes = AtomicLong(0)
    val receivedBytes = AtomicLong(0)
    /**
     * Holds one waiting callback; a new scheduleAt replaces an earlier one that has not run.
     */
    private val pendingRequest = AtomicReference<ScheduledAction?>(null)
    /**
     * Guards onIdle so it fires once across overflow, send failure and close.
     */
    private val closing = AtomicReference(false)
    @Volatile private var closed = false
    private val job = scope.launch { sendLoop() }

    override fun getSize(): Long = pendingBytes.get()

    /**
     * delay is a byte threshold: the callback runs once fewer than delay bytes are queued, at once
     * if that already holds.
     */
    override fun scheduleAt(delay: Long, callback: () -> Unit) {
        pendingRequest.set(ScheduledAction(delay, callback))
        completePendingRequest()
    }

    private fun completePendingRequest() {
        val pending = pendingRequest.get() ?: return
        if (pendingBytes.get() >= pending.delay) return
        // compareAndSet lets the callback run once even when the send loop and scheduleAt get here
        // together.
        if (pendingRequest.compareAndSet(pending, null)) pending.callback()
    }

    override fun write(payload: ByteArray) {
        if (closed) return
        // A 100-byte payload adds 104, the same amount the send loop later subtracts.
        val size = pendingBytes.addAndGet(4L + payload.size)
        // On overflow the payload is not queued and the connection is shut down.
        if (size > maxBufferBytes) {
            shutdownChannels()
            if (closing.compareAndSet(false, true)) onIdle(this)
            return
        }
        outbox.trySend(payload)
    }

    /**
     * Gives a closed result once inbox is closed, which shutdownChannels does.
     */
    override suspend fun flush(): ChannelResult<ByteArray> = inbox.receiveCatching()

    override suspend fun readFrame(): PathStats? {
        if (closed) return null
        // Only byte counts and the USB route are known here; network type and IP family are
        // Unknown.
        return PathStats(null, null, sentBytes.get(), receivedBytes.get(),
            transport, NetworkType.Unknown, IpVersion.Unknown, null, null)
    }

    private suspend fun sendLoop() {
        val frames = outbox.iterator()
        while (frames.hasNext()) {
            val frame = frames.next()
            val length = frame.size
            // 4-byte big-endian length prefix followed by the frame itself
            val transmission = byteArrayOf((length ushr 24).toByte(), (length ushr 16).toByte(), (length ushr 8).toByte(), length.toByte()) + frame
            // A false from sendHandler ends the loop and the connection.
            if (!sendHandler(transmission)) {
                shutdownChannels()
                if (closing.compareAndSet(false, true)) onIdle(this)
                return
            }
            val written = 4L + frame.size
            sentBytes.addAndGet(written)
            // The backlog shrinks only after the handler accepts a frame, so scheduleAt thresholds
            // follow unsent bytes.
            pendingBytes.addAndGet(-written)
            completePendingRequest()
        }
    }

    override fun close() {
        if (closed) return
        closed = true
        // close lets the loop drain frames already queued, unlike the cancel in shutdownChannels.
        outbox.close()
        scope.launch {
            job.join()
            // A session this side ends is reported too, once its queued frames are out, so the
            // stream link's fin follows them and the Mac learns the session is over.
            if (closing.compareAndSet(false, true)) onIdle(this@UsbLinkConnection)
            shutdownChannels()
        }
    }

    private fun shutdownChannels() {
        closed = true
        outbox.cancel()
        job.cancel()
        pendingBytes.set(0)
        // Closing inbox ends any flush that is waiting.
        inbox.close()
    }

    override fun getName(): String = remote
}
