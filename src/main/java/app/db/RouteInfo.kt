package app.db

/** The route a link rides: the place the stats say it runs (a [Reachability]). */
typealias Route = Reachability

/** The address family a link rides. */
typealias AddressFamily = IpVersion

/** A link's path as the stats line names it: the medium (Wi-Fi, cellular, USB) and the route; null parts are unknown. */
data class RouteInfo(val medium: LinkMedium?, val route: domain.PathKind?)
