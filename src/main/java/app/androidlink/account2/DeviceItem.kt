package app.androidlink.account2

import app.db.ConnectionLabel
import app.power.PowerSnapshot

/**
 * One device of the account: its id and name, its link state with this phone, its kind, the
 * connection it is reached over (connected devices only) and its last power report.
 */
data class DeviceItem(
    val id: String,
    val name: String,
    val linkState: LinkState,
    val type: DeviceType = DeviceType.Device,
    val connection: ConnectionLabel? = null,
    val power: PowerSnapshot? = null,
)
