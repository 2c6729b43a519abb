/*
 * One device row that MacRowList draws; its status decides whether MacRowItem shows a status line.
 */
package app.androidlink.phonehome

import app.battery.message.BatteryMessage
import app.db.ConnectionLabel
import app.display2.Availability
import app.power.PowerSnapshot

/**
 * Only id, name and status must be given; the rest default to null, false or Available.
 */
internal data class MacRow(
    val id: String,
    val name: String,
    val status: ConnectionStatus,
    val auto: Boolean = false,
    val connection: ConnectionLabel? = null,
    val battery: BatteryMessage? = null,
    val canControl: Boolean = false,
    val seen: PowerSnapshot? = null,
    val extend: Availability = Availability.Available,
)
