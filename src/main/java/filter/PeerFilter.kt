package filter

import app.androidlink.link.LinkHost
import app.db.LinkPeer

/** Which peers a peer listener hears of ([app.androidlink.link.FilteredPeerListener]): those [predicate] takes. */
class PeerFilter(val predicate: (LinkPeer) -> Boolean) {
    companion object {
        /**
         * The peers [host] accepts ([LinkHost.isPeerAuthorized]) as they link; a peer whose link is gone
         * always passes, so a listener that heard a peer come hears it go even when it went because it
         * was forgotten (a forgotten Mac leaves the paired peers before its link ends).
         */
        @JvmStatic
        fun acceptedBy(host: LinkHost): PeerFilter = PeerFilter { peer ->
            host.isPeerAuthorized(peer) || host.peers.value.none { it.fingerprint == peer.fingerprint }
        }
    }
}
