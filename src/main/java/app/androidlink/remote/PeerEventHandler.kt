package app.androidlink.remote

import app.db.LinkPeer
import app.session.Session
import app.transport.PeerEventListener

/**
 * R8-merged link listener (another merge than a9's), picked by [kind]: 3 the clipboard session's,
 * which drops the unfinished chunked clip of a Mac that links again or goes, so its later parts
 * are not joined to the old ones.
 */
class PeerEventHandler(private val kind: Int, private val target: Any) : PeerEventListener {
    override fun onPeerConnected(peer: LinkPeer) = onPeer(peer)

    override fun onPeerDisconnected(peer: LinkPeer) = onPeer(peer)

    private fun onPeer(peer: LinkPeer) {
        when (kind) {
            3 -> (target as Session).entries.let { synchronized(it) { it.remove(peer.fingerprint) } }
            else -> throw IllegalArgumentException("no PeerEventHandler kind $kind")
        }
    }
}
