package app.androidlink.link

import app.androidlink.link.application.LinkSession
import app.db.LinkPeer

/**
 * Every callback defaults to a no-op, so implementers override only what they need.
 */
interface LinkListener {

    fun onPeerAdded(link: LinkSession, peer: LinkPeer) {}

    fun onPeerRemoved(link: LinkSession, peer: LinkPeer) {}

    fun onLinkClosed(link: LinkSession, reason: String) {}

    /** A signal from [from] came in through the account's signal inbox. */
    fun onSignal(from: app.db.Fingerprint, signal: app.db.Tagged) {}
}
