package protocol

/** A linked Mac as the link layer knows it (app.db.LinkPeer; its id is its fingerprint). */
typealias Peer = app.db.LinkPeer

/** A peer's id (its fingerprint) as a map key of the link host's sessions and streams. */
data class PeerId(val value: String)
