package registry

/** The shares going to the Macs (sessions.ConnectionHolder). */
typealias TransferRegistry = sessions.ConnectionHolder
