package app.androidlink.link

import app.db.Fingerprint
import app.events.EventProcessor
import kotlinx.coroutines.delay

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
