package app.androidlink.phonehome

import app.battery.message.BatteryState
import app.db.ConnectionLabel

/** A Mac that is currently connected, with its link and battery details. */
data class ConnectedDevice(
    val macName: String,
    val connection: ConnectionLabel?,
    val canControl: Boolean,
    val battery: BatteryState?,
    val auto: Boolean,
    val pinFreeMinutes: Int?,
) : ConnectState
