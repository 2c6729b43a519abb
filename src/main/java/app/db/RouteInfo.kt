package app.db

/** The route a link takes ([route]) and the network it runs over ([network]), as shown to the user. */
data class RouteInfo(val route: Reachability, val network: NetworkType)
