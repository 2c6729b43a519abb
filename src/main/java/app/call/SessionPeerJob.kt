package app.call

import app.androidlink.coroutines.SessionHolder
import app.db.LinkPeer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** In the [holder]'s scope, [peer] joins (mode 1) or leaves (mode 0) its linked peers. */
class SessionPeerJob(private val holder: SessionHolder, private val peer: LinkPeer, private val unused: Any?, private val mode: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.linkedFlow.update { peers ->
            val others = peers.filter { it.fingerprint != peer.fingerprint }
            if (mode == 1) others + peer else others
        }
    }
}
