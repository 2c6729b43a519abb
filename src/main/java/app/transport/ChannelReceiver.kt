package app.transport

import app.db.LinkPeer

/** Gets every frame a linked peer sends on one channel, inline while the session reads it. */
fun interface ChannelReceiver {
    fun onReceive(peer: LinkPeer, data: ByteArray)
}
