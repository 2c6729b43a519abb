package app.androidlink.link

import app.db.LinkPeer

/** The devices whose link is up right now ([LinkHost.peers]), as the cameras screen follows them. */
data class LinkStatus(val peers: List<LinkPeer>) {
    /** Whether the device with [fingerprint] is linked. */
    fun isUp(fingerprint: String): Boolean = peers.any { it.fingerprint == fingerprint }
}
