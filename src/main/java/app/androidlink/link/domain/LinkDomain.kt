package app.androidlink.link.domain

import app.db.ConnectionState
import app.db.LinkPeer

/** This device's static X25519 key pair, loaded by KeystoreIdentityStore. */
typealias LinkIdentity = app.db.KeyPair

/** A control message to or from a peer. */
typealias LinkMessage = app.db.ControlMessage

/** One paired Mac with its link state, as the screens list it. */
typealias LinkPeerItem = app.db.MacLink

/** A peer's role in a link handshake. */
typealias LinkRole = app.db.PeerKind

/** Why a Mac is shown offline without dialling it (or, Asleep and Quit, why the Mac said it is away). */
enum class OfflineReason { AwayFromHome, ByHand, Asleep, Quit }

/** A link that had opened and then closed. */
object Closed : ConnectionState {
    override fun toString() = "Closed"
}

/** The link of a device that is no longer dialled went down. */
object Disconnected : ConnectionState {
    override fun toString() = "Disconnected"
}

/** Orders peers by name, then fingerprint. */
class LinkPeerComparator : Comparator<LinkPeer> {
    override fun compare(a: LinkPeer, b: LinkPeer): Int =
        compareValuesBy(a, b, { it.name.lowercase() }, { it.fingerprint })
}

/** How a link reaches its Mac, as ListenerRegistry keys its handles. */
typealias RemoteTransportType = domain.PathKind
