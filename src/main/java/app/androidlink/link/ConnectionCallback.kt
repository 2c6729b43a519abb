package app.androidlink.link

import app.db.Fingerprint
import app.transport.Transport

class ConnectionCallback(
    val owner: ConnectionDeps,
) : (Fingerprint, Transport) -> Unit {

    /**
     * The fingerprint is ignored; only the transport goes to onConnection.
     */
    override fun invoke(fingerprint: Fingerprint, connection: Transport) {
        owner.onConnection(connection)
    }
}
