package settingsui

import app.db.ConnectionLabel
import app.power.PowerSnapshot
import battery.BatteryLevel

/** One linked Mac on the device settings screen, as DeviceSettingsPresenter builds it. */
data class MacRow(
    /** The Mac's fingerprint (hex), as the screen's events name it. */
    @JvmField val id: String,
    val name: String,
    /** The name the link host knows the Mac by now. */
    val label: Any?,
    val connected: Boolean,
    /** Only while connected. */
    val battery: BatteryLevel,
    /** Only while connected. */
    val connection: ConnectionLabel?,
    val removable: Boolean,
    val connecting: Boolean,
    val seen: PowerSnapshot?,
)
