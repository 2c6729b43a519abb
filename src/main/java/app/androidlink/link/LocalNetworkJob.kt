package app.androidlink.link

import app.androidlink.link.application.LinkedDevice
import app.db.Fingerprint
import app.db.Reachability
import app.events.EventProcessor
import kotlinx.coroutines.delay
import relay.transfer
import sync.Destination
import sync.Session
import sync.Source

/** Moves devices reached over the internet or a relay onto the local network. */
class LocalNetworkJob(
    private val devices: ArrayList<LinkedDevice>,
    private val manager: LinkManager2,
) {
    suspend operator fun invoke() {
        for (device in devices) {
            // Devices without connection info have null reachability and are left alone.
            val reachability = device.transport.connectionInfo()?.reachability
            if (reachability == Reachability.Internet || reachability == Reachability.Relayed) {
                device.reconnect("a local network came: connecting over it")
            }
        }
        // Runs once after the loop, whether or not any device reconnected.
        manager.updateState(2)
    }
}

/** Verifies the connection to every peer in the set until the set is empty. */
class LocalNetworkJobs(private val processor: EventProcessor) {
    suspend operator fun invoke(peers: Set<Fingerprint>) {
        // Nothing here removes from peers; the loop ends only when the set is seen empty or on
        // cancellation.
        while (peers.isNotEmpty()) {
            for (peer in peers) {
                processor.verifyConnection(peer.value)
            }
            delay(processor.interval)
        }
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
