package app.links

import app.db.ConnectionLabel
import app.db.Fingerprint
import app.db.LinkPeer
import app.db.MacLink
import app.db.Reachability

/**
 * The device panel's rows (link/DeviceList draws a peer by its name, and a row's tap or long press
 * hands that peer on): every paired Mac in link order, the [selectedMac] first. The link, control,
 * last-seen and route details are the hero panel's and the header's; the list shows none of them.
 */
@Suppress("UNUSED_PARAMETER")
fun buildLinkRows(
    macs: List<MacLink>,
    selectedMac: String?,
    connections: Map<String, ConnectionLabel>,
    canControl: Set<Fingerprint?>,
    seen: Map<String, ConnectionLabel>,
    relayedDevices: Map<String, Reachability>,
): List<LinkPeer> = macs.map { it.mac }.sortedByDescending { it.fingerprint == selectedMac }
