package handlers

import app.db.LinkPeer

/** Takes the payloads that [LinkPeer]s send on the channel it is registered for (DispatchLambda kind 28). */
fun interface ChannelHandler {
    fun handle(peer: LinkPeer, payload: ByteArray)
}
