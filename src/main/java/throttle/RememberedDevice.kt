package throttle

import app.db.Fingerprint

/**
 * A Mac whose PIN entry is remembered until [until] (OS epoch ms).
 */
data class RememberedDevice(
    val mac: Fingerprint,
    val until: Long,
)
