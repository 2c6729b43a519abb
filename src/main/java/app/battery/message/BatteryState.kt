package app.battery.message

/**
 * A device's battery: [level] in percent (-1 when unknown), whether it is [charging], and whether
 * it is [plugged] in (null when unknown).
 */
data class BatteryState(val level: Int, val charging: Boolean, val plugged: Boolean?)

/** The battery a Mac reports over the link; the same shape as [BatteryState]. */
typealias BatteryMessage = BatteryState
