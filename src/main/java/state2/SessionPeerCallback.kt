package state2

import app.androidlink.coroutines.SessionHolder
import app.db.LinkPeer

/** On the main thread, [peer] joins (mode 1) or leaves (mode 0) the [holder]'s linked peers. */
class SessionPeerCallback(private val holder: SessionHolder, private val peer: LinkPeer, private val mode: Int) : () -> Unit {
    override fun invoke() {
        val others = holder.linkedFlow.value.filter { it.fingerprint != peer.fingerprint }
        holder.linkedFlow.value = if (mode == 1) others + peer else others
    }
}
