/*
 * Immutable pairing snapshot: a load flag, whether a PIN exists, remembered and locked devices
 * keyed by fingerprint, and a count of PIN changes.
 */
package throttle

import app.db.Fingerprint

data class PairingState(
    val loaded: Boolean = false,
    val hasPin: Boolean = false,
    val remembered: Map<Fingerprint, RememberedDevice> = emptyMap(),
    val locked: Map<Fingerprint, LockedDevice> = emptyMap(),
    val pinChanges: Int = 0,
    ) {
    override fun toString(): String =
        "State(loaded=$loaded, hasPin=$hasPin, remembered=$remembered, locked=$locked, pinChanges=$pinChanges)"
}
