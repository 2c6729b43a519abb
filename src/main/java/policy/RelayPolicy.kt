package policy

import app.db.Fingerprint

/**
 * Whether a Mac is dialled on the local network only (no STUN or relay server, host candidates
 * alone): while this phone's "Use relay" setting is off.
 */
class RelayPolicy(private val useRelay: () -> Boolean) : (Fingerprint) -> Boolean {
    override fun invoke(peer: Fingerprint): Boolean = !useRelay()
}
