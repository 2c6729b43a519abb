package app.db

/** The Link as a whole when no Mac is linked: [mac] is the Mac it waits for, [reason] that Mac's link state. */
data class NotConnected(val mac: LinkPeer, val reason: ConnectionState) : ConnectionState2
