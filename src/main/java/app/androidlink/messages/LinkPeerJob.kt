package app.androidlink.messages

import app.db.Fingerprint
import app.db.LinkPeer
import kotlinx.coroutines.CoroutineScope

/**
 * A peer's link changed (a9.PeerEventHandler kind 9; the steps of PeerRemovalContinuation, whose
 * resume frame stays out). Mode 0, the peer went: its entries are dropped. Mode 1, it linked: a
 * retry for it stops and it is sent the phone's do-not-disturb state.
 */
internal class LinkPeerJob(private val manager: LinkManager, private val peer: LinkPeer, private val unused: Any?, private val mode: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fingerprint = Fingerprint(peer.fingerprint)
        manager.peers.remove(fingerprint)
        if (mode == 0) {
            manager.linksFlow.value = (manager.linksFlow.value as Map<*, *>) - fingerprint
        } else {
            if (manager.linkedPeer == fingerprint) manager.retryJob?.cancel(null)
            manager.publishPeer(fingerprint)
        }
    }
}
