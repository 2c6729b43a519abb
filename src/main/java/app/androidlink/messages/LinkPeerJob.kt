package app.androidlink.messages

import app.db.LinkPeer
import kotlinx.coroutines.CoroutineScope

/**
 * A peer's link changed (a9.PeerEventHandler kind 9): PeerRemovalContinuation's frame as the block
 * launch takes. Mode 0, the peer went; mode 1, it linked.
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
internal fun LinkPeerJob(manager: LinkManager, peer: LinkPeer, completion: Any?, mode: Int): suspend CoroutineScope.() -> Unit =
    PeerRemovalContinuation(manager, peer, null, mode) as suspend CoroutineScope.() -> Unit
