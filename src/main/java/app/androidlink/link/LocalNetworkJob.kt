/*
 * Drops every session whose latest frame reports an internet or relayed route, then asks the
 * manager to schedule a reconnect. The second class only forwards its stored transfer arguments,
 * plus the session, to transfer.
 */
package app.androidlink.link

import app.androidlink.link.application.LinkSession
import app.db.Reachability
import relay.transfer
import sync.Destination
import sync.Session
import sync.Source

/** Moves devices reached over the internet or a relay onto the local network. */
class LocalNetworkJob(
    private val devices: ArrayList<LinkSession>,
    private val manager: LinkManager2,
) {
    suspend operator fun invoke() {
        for (device in devices) {
            // A null frame or null route matches neither case, so that session stays connected.
            val reachability = device.connection.readFrame()?.route
            if (reachability == Reachability.Internet || reachability == Reachability.Relayed) {
                device.disconnect("a local network came: connecting over it")
            }
        }
        LinkManager2.scheduleReconnect(manager, 2)
    }
}

class PeerTransferJob(
    private val source: Source,
    private val index: Int,
    private val items: ArrayList<*>,
    private val destination: Destination,
) {
    suspend operator fun invoke(session: Session) = transfer(source, index, items, destination, session)
}
