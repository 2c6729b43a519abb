package policy

import app.db.Fingerprint
import app.db.RouteScope

/**
 * Whether a Mac is dialled on the local network only (no STUN or relay server, host candidates
 * alone): when the route decision for that Mac is [RouteScope.SameNetwork], as it is for the
 * offers the link engine answers.
 */
class RelayPolicy(private val route: (Fingerprint) -> RouteScope) : (Fingerprint) -> Boolean {
    override fun invoke(peer: Fingerprint): Boolean = route(peer) == RouteScope.SameNetwork
}
