package common

import app.db.LinkPeer

/** The names the user gave paired computers, laid over the names they report. */
object DeviceNames {
    /** [peer] under the name [names] keeps for its fingerprint, or as it is when there is none. */
    @JvmStatic
    fun applyName(peer: LinkPeer, names: Map<String, String>): LinkPeer =
        names[peer.fingerprint]?.let { peer.copy(name = it) } ?: peer

    @JvmStatic
    fun applyNames(peers: List<LinkPeer>, names: Map<String, String>): List<LinkPeer> = peers.map { applyName(it, names) }
}
