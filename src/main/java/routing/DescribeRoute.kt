package routing

import app.db.LinkMedium
import app.db.NetworkType
import app.db.Reachability
import app.db.RouteInfo
import domain.PathKind

/**
 * The medium and route of a link: a USB link is USB with no route; otherwise the network gives the
 * medium (Wi-Fi or Ethernet count as Wi-Fi) and the reachability the route (same network is local,
 * over the internet remote, through the relay relay).
 */
fun describeRoute(route: Reachability, network: NetworkType): RouteInfo {
    if (route == Reachability.Usb) return RouteInfo(LinkMedium.Usb, null)
    val medium = when (network) {
        NetworkType.WiFi, NetworkType.Ethernet -> LinkMedium.WiFi
        NetworkType.Cellular -> LinkMedium.Cellular
        NetworkType.Vpn, NetworkType.Unknown -> null
    }
    val kind = when (route) {
        Reachability.SameNetwork -> PathKind.Local
        Reachability.Internet -> PathKind.Remote
        Reachability.Relayed -> PathKind.Relay
        Reachability.Usb, Reachability.Unknown -> null
    }
    return RouteInfo(medium, kind)
}
