package throttle

import app.db.Fingerprint

/**
 * A Mac locked out after too many wrong PINs, until [until] (OS epoch ms).
 */
data class LockedDevice(
    val mac: Fingerprint,
    val until: Long,
)
