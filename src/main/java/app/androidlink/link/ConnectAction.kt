/*
 * Runs one of several actions on a LinkSession chosen by caseIndex. Case 1 reports the session's
 * peer as removed, case 2 registers the session with the owning LinkManager3, and every other
 * index sends a PingTick. Case 2 does nothing when the session has no peer. When another link to
 * the same fingerprint already exists, pickPreferredLink decides which link survives.
 */
package app.androidlink.link

import app.androidlink.link.application.LinkSession

class ConnectAction(
    val link: LinkSession,
    val caseIndex: Int,
) : () -> Unit {
    override fun invoke(): Unit {
        when (caseIndex) {
            0 -> link.send(PingTick)
            1 -> {
                link.peer?.let { peer ->
                    (link.listener.owner as LinkManager3).listener.onPeerRemoved(link, peer)
                }
            }
            2 -> link.peer?.let { peer ->
                val manager = link.listener.owner as LinkManager3
                val existing = manager.linksByFingerprint[peer.fingerprint]
                    ?.takeIf { it !== link }
                if (existing != null && manager.pickPreferredLink(existing, link, peer) === existing) {
                    link.disconnect("crossed")
                } else {
                    if (existing != null) {
                        manager.linksByFingerprint -= peer.fingerprint
                        manager.handlers.emitPeerDisconnected(peer)
                        // pickPreferredLink is called again here to pick the reason. If it returns
                        // the new link, the old one is told "crossed"; otherwise it is told
                        // "replaced by a new connection".
                        val reason = if (manager.pickPreferredLink(existing, link, peer) === link) "crossed" else "replaced by a new connection"
                        existing.disconnect(reason)
                    }
                    manager.linksByFingerprint += peer.fingerprint to link
                    // Any entry with this fingerprint is dropped before the peer is appended, so
                    // this path leaves one entry per fingerprint in the published list.
                    manager.stateFlow.value.filterNot {
                        it.fingerprint == peer.fingerprint
                    }.plus(peer).also {
                        manager.stateFlow.value = it
                    }
                    manager.onRouteChanged(
                        "Link: ${peer.name} (${peer.fingerprint}) connected over ${link.connection.getName()}"
                    )
                    manager.listener.onPeerAdded(link, peer)
                    manager.handlers.notifyPeerConnected(peer)
                }
            }
            3 -> link.send(PingTick)
            4 -> link.send(PingTick)
            else -> link.send(PingTick)
        }
    }
}
