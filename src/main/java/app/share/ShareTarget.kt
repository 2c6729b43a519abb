package app.share

import app.devices.Availability

/**
 * The unavailable field is nullable, so a target may carry no Availability value.
 */
data class ShareTarget(
    val fingerprint: String,
    val name: String,
    val kind: String,
    val unavailable: Availability?,
)
