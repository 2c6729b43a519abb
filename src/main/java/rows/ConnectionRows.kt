package rows

import app.androidlink.phonehome.ConnectState
import app.androidlink.phonehome.ConnectedDevice
import app.androidlink.phonehome.MacRow
import app.androidlink.phonehome.Searching
import app.battery.message.BatteryMessage
import app.db.AutoConnect
import app.db.Connected
import app.db.ConnectionLabel
import app.db.Fingerprint
import app.db.MacLink
import app.db.Sleeping
import app.power.PowerSnapshot

/**
 * One MacRow per paired Mac other than [highlighted] (the one the header shows), in link order: its
 * state told as the header tells it, with its link, battery, control and last-seen details.
 */
internal fun connectionRows(
    inbound: List<MacLink>,
    highlighted: String?,
    connections: Map<String, ConnectionLabel>,
    batteries: Map<String, BatteryMessage>,
    canControl: Set<Fingerprint>,
    seen: Map<String, PowerSnapshot>,
): List<MacRow> = inbound.filter { it.mac.fingerprint != highlighted }.map { entry ->
    val fingerprint = entry.mac.fingerprint
    val status: ConnectState = if (entry.state is Connected) {
        ConnectedDevice(
            entry.mac.name,
            connections[fingerprint],
            Fingerprint(fingerprint) in canControl,
            batteries[fingerprint],
            entry.auto,
            null,
        )
    } else {
        Searching(
            entry.mac.name,
            false,
            (entry.state as? Sleeping)?.reason,
            entry.state == AutoConnect,
            seen[fingerprint],
            entry.connectFailed,
        )
    }
    MacRow(fingerprint, entry.mac.name, status, entry.auto, connections[fingerprint], batteries[fingerprint], Fingerprint(fingerprint) in canControl, seen[fingerprint])
}
