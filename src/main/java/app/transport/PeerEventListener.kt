package app.transport

import app.db.LinkPeer

/** Told when a linked peer comes up and when it goes away. */
interface PeerEventListener {
    fun onPeerConnected(peer: LinkPeer)

    fun onPeerDisconnected(peer: LinkPeer)
}
