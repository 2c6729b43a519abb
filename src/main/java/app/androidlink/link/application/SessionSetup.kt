package app.androidlink.link.application

import app.androidlink.time.LinkClock
import app.db.KeyPair
import app.db.LinkProfile
import app.db.PeerKind

/**
 * The handshake for a connection a peer opened: [role] on this side, this device's [identity] and
 * [profile]; [onOpened] gets the peer's fingerprint once its link is open.
 */
@Suppress("FunctionName")
fun SessionSetup(
    role: PeerKind,
    clock: LinkClock,
    identity: KeyPair,
    profile: LinkProfile,
    onOpened: (app.db.Fingerprint) -> Unit,
): LinkHandshake {
    lateinit var handshake: LinkHandshake
    handshake = LinkHandshake(role, crypto.Crypto(), identity, profile) {
        if (handshake.state == app.androidlink.link.HandshakeStage.Open) handshake.peer?.let { onOpened(app.db.Fingerprint(it.fingerprint)) }
    }
    return handshake
}
