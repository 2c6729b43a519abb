package registry

/** The shares going to the Macs (sessions.TransferRegistry). */
typealias TransferRegistry = sessions.TransferRegistry
