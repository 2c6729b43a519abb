package app.androidlink.account

import app.power.PowerSnapshot

/**
 * Only seen is nullable; every field must be given, with no defaults.
 */
data class AccountDevice(
    val fingerprint: String,
    val name: String,
    val kind: String,
    val key: String,
    val state: DeviceLinkState,
    val takesPeerLinks: Boolean,
    val wakeable: Boolean,
    /** Its last-seen power condition; null when none is known. */
    val seen: PowerSnapshot?,
    val tv: Boolean,
)
