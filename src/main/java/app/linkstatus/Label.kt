package app.linkstatus

import app.db.ConnectionLabel
import app.db.LinkMedium
import app.db.MediaKind
import app.db.NetworkType
import app.db.Reachability

/**
 * How a linked Mac is reached, for its row: over the cable, or over this phone's network ([local])
 * on the same network, across the internet or through a relay; null when the route is not known.
 */
fun label(reach: Reachability?, local: NetworkType): ConnectionLabel? {
    if (reach == Reachability.Usb) return ConnectionLabel(LinkMedium.Usb, null, false)
    val kind = when (reach) {
        Reachability.SameNetwork -> MediaKind.Local
        Reachability.Internet -> MediaKind.Remote
        Reachability.Relayed -> MediaKind.Relay
        else -> return null
    }
    val medium = when (local) {
        NetworkType.WiFi, NetworkType.Ethernet -> LinkMedium.WiFi
        NetworkType.Cellular -> LinkMedium.Cellular
        else -> null
    }
    return ConnectionLabel(medium, kind, false)
}
