package status

/** The link as the window shows it (handlers/ActionHandler kind 1): [connected], or [reconnecting] after a drop. */
data class ConnectionState(val connected: Boolean, val reconnecting: Boolean)
