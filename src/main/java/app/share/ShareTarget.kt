package app.share

import app.devices.PeerAvailability

/**
 * The unavailable field is nullable, so a target may carry no PeerAvailability value.
 */
data class ShareTarget(
    val fingerprint: String,
    val name: String,
    val kind: String,
    val unavailable: PeerAvailability?,
) {
    /** Why it can't take a share now; null when it can. */
    val availability: PeerAvailability? get() = unavailable

    /** The target's id in the share sheet's events: its fingerprint. */
    val id: String get() = fingerprint
}
