package app.androidlink.link

import app.androidlink.link.LinkHost as LinkServiceHelper
import app.db.ControlMessage
import app.db.LinkPeer
import app.transport.MessageListener

/** Passes decoded messages on only from peers the service accepts. */
class MessageFilter(
    private val service: LinkServiceHelper,
    private val inner: MessageListener,
) : MessageListener {
    override fun onMessage(peer: LinkPeer, message: ControlMessage) {
        // Messages from peers that are not authorized are dropped without notice.
        if (service.isPeerAuthorized(peer)) inner.onMessage(peer, message)
    }
}
