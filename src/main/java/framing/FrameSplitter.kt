package framing

import protocol.UsbFrameLimitException

/**
 * Cuts a byte stream into frames that each carry a 4-byte big-endian length prefix. Bytes are fed
 * in as they arrive ([split]); a frame split over several reads is joined. [megabytes] caps one
 * frame at that many MiB plus room for a sealed frame's channel byte and tag.
 */
class FrameSplitter(megabytes: Int) {
    private val limit: Int = megabytes * 1_048_576 + 1024
    private var header = ByteArray(4)
    private var headerFill = 0
    private var frame: ByteArray? = null
    private var frameFill = 0

    /** Feeds the first [size] bytes of [buffer]; returns the frames completed by them, in order. */
    fun split(size: Int, buffer: ByteArray): List<ByteArray> {
        val out = ArrayList<ByteArray>()
        var at = 0
        while (at < size) {
            val current = frame
            if (current == null) {
                header[headerFill++] = buffer[at++]
                if (headerFill == 4) {
                    headerFill = 0
                    val length = ((header[0].toInt() and 0xff) shl 24) or ((header[1].toInt() and 0xff) shl 16) or
                        ((header[2].toInt() and 0xff) shl 8) or (header[3].toInt() and 0xff)
                    if (length < 0 || length > limit) throw UsbFrameLimitException(length, limit)
                    if (length == 0) out.add(ByteArray(0)) else { frame = ByteArray(length); frameFill = 0 }
                }
            } else {
                val n = minOf(size - at, current.size - frameFill)
                buffer.copyInto(current, frameFill, at, at + n)
                frameFill += n
                at += n
                if (frameFill == current.size) { out.add(current); frame = null }
            }
        }
        return out
    }
}
