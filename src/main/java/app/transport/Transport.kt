package app.transport

import kotlinx.coroutines.channels.ChannelResult

/**
 * One byte-stream connection to a peer (a WebRTC data channel, the USB accessory stream) that a
 * link session runs its handshake and sealed frames over.
 */
interface Transport {
    fun getName(): String

    /** Bytes queued for sending and not yet written. */
    fun getSize(): Long

    /** The path's stats, or null once the connection is closed. */
    suspend fun readFrame(): app.db.PathStats?

    fun write(bytes: ByteArray)

    /** The next received message; closed once the connection ends. */
    suspend fun flush(): ChannelResult<ByteArray>

    fun close()

    /** Runs [action] once fewer than [time] bytes are queued. */
    fun scheduleAt(time: Long, action: () -> Unit)

    /**
     * Returns null unless an implementation supplies its own handler.
     */
    fun defaultConfig(): Any? = null

    /** The next received message, or null once the peer closed the stream. */
    suspend fun receive(): ByteArray? = flush().getOrNull()

    fun bufferedAmount(): Long = getSize()

    fun onBufferedBelow(amount: Long, action: () -> Unit) = scheduleAt(amount, action)

    /** The unreliable datagram lane beside the stream, if the transport has one. */
    fun datagramChannel(): DatagramChannel? = null
}

/** A transport's unreliable lane; [delegate] is the link that sends and receives its datagrams. */
class DatagramChannel(val delegate: Any)
