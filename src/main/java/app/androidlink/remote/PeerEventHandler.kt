package app.androidlink.remote

import app.db.LinkPeer
import app.messaging2.MessengerIpcClient
import app.session.Session
import app.transport.PeerEventListener
import sessions.FailedResult
import sessions.SessionEntry

/**
 * R8-merged link listener (another merge than a9's), picked by [kind]: 3 the clipboard session's,
 * which drops the unfinished chunked clip of a Mac that links again or goes, so its later parts
 * are not joined to the old ones; 5 the share client's, which fails the shares to a Mac whose link
 * ends as disconnected.
 */
class PeerEventHandler(private val kind: Int, private val target: Any) : PeerEventListener {
    override fun onPeerConnected(peer: LinkPeer) {
        if (kind != 5) onPeer(peer)
    }

    override fun onPeerDisconnected(peer: LinkPeer) {
        if (kind == 5) linkEnded(target as MessengerIpcClient, peer) else onPeer(peer)
    }

    private fun onPeer(peer: LinkPeer) {
        when (kind) {
            3 -> (target as Session).entries.let { synchronized(it) { it.remove(peer.fingerprint) } }
            else -> throw IllegalArgumentException("no PeerEventHandler kind $kind")
        }
    }

    private fun linkEnded(client: MessengerIpcClient, peer: LinkPeer) = synchronized(client) {
        val shares = (client.state as Map<*, *>).values.map { it as SessionEntry }
        for (session in shares.filter { it.peerId == peer.fingerprint }) {
            client.finishSession(session, FailedResult("disconnected"))
        }
    }
}
