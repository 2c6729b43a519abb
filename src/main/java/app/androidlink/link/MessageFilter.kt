package app.androidlink.link

import app.androidlink.link.LinkHost as LinkServiceHelper
import app.db.ControlMessage
import app.db.LinkPeer
import app.transport.MessageListener

/** Passes decoded messages on only from peers the service accepts. */
class MessageFilter(
    private val accepts: (LinkPeer) -> Boolean,
    private val inner: MessageListener,
    /** 1 for messages, 0 for requests (core.LinkServiceHelper's onMessage and onRequest). */
    val kind: Int = 1,
) : MessageListener {
    constructor(service: LinkServiceHelper, inner: MessageListener) : this(service::isPeerAuthorized, inner)

    constructor(helper: app.androidlink.core.LinkServiceHelper, inner: MessageListener, kind: Int) :
        this({ peer -> helper.matchesRule(app.db.Fingerprint(peer.fingerprint)) }, inner, kind)

    override fun onMessage(peer: LinkPeer, message: ControlMessage) {
        // Messages from peers that are not authorized are dropped without notice.
        if (accepts(peer)) inner.onMessage(peer, message)
    }
}
