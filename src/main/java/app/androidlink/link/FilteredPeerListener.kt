package app.androidlink.link

import app.db.LinkPeer
import app.transport.PeerEventListener
import filter.PeerFilter

/** Forwards peer events to [listener] only for peers accepted by [filter]. */
class FilteredPeerListener(
    val filter: PeerFilter,
    val listener: PeerEventListener,
) : PeerEventListener {
    /**
     * Events for peers the filter rejects are dropped, not queued.
     */
    override fun onPeerConnected(peer: LinkPeer) {
        if (filter.predicate(peer)) listener.onPeerConnected(peer)
    }

    override fun onPeerDisconnected(peer: LinkPeer) {
        if (filter.predicate(peer)) listener.onPeerDisconnected(peer)
    }
}
