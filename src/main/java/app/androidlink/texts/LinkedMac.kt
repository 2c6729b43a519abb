package app.androidlink.texts

import app.db.Fingerprint
import battery.BatteryLevel
import link.ConnectionDetails
import presence.LastSeen

/**
 * One linked Mac row of the device settings: its fingerprint and names, whether it is connected
 * (battery and connection are filled only then), whether it may be forgotten, whether a connect is
 * under way, when it was last seen, and whether it is the Mac joined automatically.
 */
data class LinkedMac(
    val fingerprint: Fingerprint,
    val name: String,
    val linkedOn: String,
    val connected: Boolean,
    val battery: BatteryLevel?,
    val connection: ConnectionDetails?,
    val removable: Boolean,
    val connecting: Boolean,
    val seen: LastSeen?,
    val auto: Boolean = false,
) {
    /** The fingerprint as hex, as the settings events carry it. */
    val id: String get() = fingerprint.hex
}
