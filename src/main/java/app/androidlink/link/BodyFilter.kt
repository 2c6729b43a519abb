package app.androidlink.link

import app.androidlink.link.LinkHost as LinkServiceHelper
import app.db.LinkPeer
import app.transport.ByteResultListener

/** Passes raw bodies on only from peers the service accepts. */
class BodyFilter(
    private val service: LinkServiceHelper,
    private val inner: ByteResultListener,
) : ByteResultListener {
    override fun onBytes(peer: LinkPeer, body: ByteArray) {
        // Bodies from peers that are not authorized are dropped without notice.
        if (service.isPeerAuthorized(peer)) inner.onBytes(peer, body)
    }
}
