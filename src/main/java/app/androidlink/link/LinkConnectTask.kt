/*
 * Waits for one link attempt to connect, then hands the connection on and resets the peer's
 * record, or records a failed attempt.
 */
package app.androidlink.link

import app.db.Fingerprint
import app.db.Offer

internal class LinkConnectTask(
    private val link: RtcAttempt,
    private val manager: LinkManager,
    private val offer: Offer,
    private val initiator: Boolean,
    private val peerName: String,
    private val onConnected: ConnectionCallback
) {
    suspend fun run() {
        val peer = manager.peerRegistry
        
        val connected = link.waitForConnection(manager.timeout, offer, false, initiator)
        if (connected != null && initiator) {
            // An automatic connection that came up outside this network is dropped until the user presses Connect.
            if (!link.checkNetwork()) {
                manager.logger("Link: WebRTC with $peerName came up away from this Mac's network: waiting for Connect")
                link.abortAwayFromHome()
                // Returning here skips both registry updates.
                return
            }
        }
        
        if (connected != null) {
            peer.reset(peerName)
            onConnected(Fingerprint(peerName), connected)
        } else if (link.noPath.get()) {
            peer.recordAttempt(peerName)
        }
    }
}
