package app.battery.message

import kotlinx.serialization.Serializable

/**
 * A device's battery: [level] in percent (-1 when unknown), whether it is [charging], and whether
 * it is [plugged] in (null when unknown). Sent as `battery.state` ([BatteryCodec]).
 */
@Serializable
data class BatteryState(val level: Int, val charging: Boolean, val plugged: Boolean? = null)

/** The battery a Mac reports over the link; the same shape as [BatteryState]. */
typealias BatteryMessage = BatteryState

/** The battery [app.settings.SettingStore] keeps per Mac and sends for the phone. */
typealias BatteryInfo = BatteryState
