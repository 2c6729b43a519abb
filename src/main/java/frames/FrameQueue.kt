package frames

import java.io.InputStream
import java.util.concurrent.LinkedBlockingQueue

/**
 * The remote desktop's video bodies from the FRAMES channel, queued (oldest dropped when full)
 * while a [sink] reads them; [reset] drops what is queued, [close] also ends the reader.
 */
class FrameQueue {
    val queue = LinkedBlockingQueue<ByteArray>(256)
    @Volatile var sink: InputStream? = null

    fun reset() {
        queue.clear()
    }

    fun close() {
        reset()
        sink?.close()
        sink = null
    }
}
