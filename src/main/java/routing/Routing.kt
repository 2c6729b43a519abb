package routing

import app.db.NetworkType
import app.db.Reachability
import app.db.RouteInfo

/** The route of a link over [network], for display. */
fun describeRoute(route: Reachability, network: NetworkType): RouteInfo = RouteInfo(route, network)
