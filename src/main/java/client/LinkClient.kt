package client

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/** A client of the link: its scope, its open channels and the connections they read from. */
class LinkClient(val coroutineScope: CoroutineScope, val connectionManager: ConnectionManager) {
    /** The database pool the client reads through, and the readers open on it (none before the first read). */
    class ConnectionManager(val pool: Any, var reader: Any? = null)

    val channels = mutableListOf<Channel<*>>()

    fun closeChannels() {
        channels.forEach { it.close() }
        channels.clear()
    }
}
