package input

import app.androidlink.files.StorageAccessManager
import app.androidlink.files.acceptChunk
import app.transport.ByteResultListener
import app.db.LinkPeer

/** Kind 3: a frame on the files channel, a 4-byte big-endian request id then bytes of that write. */
internal class PeerMessageHandler(private val kind: Int, private val owner: StorageAccessManager) : ByteResultListener {
    override fun onBytes(peer: LinkPeer, data: ByteArray) {
        if (data.size < 4) return
        val id = ((data[0].toInt() and 0xff) shl 24) or ((data[1].toInt() and 0xff) shl 16) or
            ((data[2].toInt() and 0xff) shl 8) or (data[3].toInt() and 0xff)
        owner.acceptChunk(id, data.copyOfRange(4, data.size))
    }
}
