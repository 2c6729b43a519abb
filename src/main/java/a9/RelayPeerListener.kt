package a9

import app.db.Fingerprint
import app.db.LinkPeer
import app.transport.PeerEventListener

/**
 * The relay's peer listener (what [PeerEventHandler] kind 0 does, without the merged router's other
 * kinds): a peer that links gets every icon again and a snapshot of the phone's notifications; one
 * that goes drops its icon keys.
 */
class RelayPeerListener(private val relay: NotificationRelay) : PeerEventListener {
    override fun onPeerConnected(peer: LinkPeer) {
        @Suppress("UNCHECKED_CAST")
        (relay.peerKeys as LinkedHashMap<Fingerprint, *>).remove(Fingerprint(peer.fingerprint))
        relay.syncPeer(peer)
    }

    override fun onPeerDisconnected(peer: LinkPeer) {
        @Suppress("UNCHECKED_CAST")
        (relay.peerKeys as LinkedHashMap<Fingerprint, *>).remove(Fingerprint(peer.fingerprint))
    }
}
