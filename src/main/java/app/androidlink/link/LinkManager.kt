/*
 * Builds one RtcAttempt per offered session, registers it in an immutable map swapped atomically
 * under its session, then launches a LinkConnectTask for it. The attempt removes its own entry
 * through the callback it is given.
 */
package app.androidlink.link

import app.db.Fingerprint
import app.db.Offer
import app.db.RouteScope
import app.db.Tagged
import app.androidlink.webrtc.BinaryTransport
import app.sync2.IceServerSource as SessionStore
import app.sync2.SignalSync as SignalingChannel
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Starts one link attempt per offered session and keeps them by session. */
class LinkManager(
    internal val transport: BinaryTransport,
    internal val signaling: SignalingChannel,
    internal val scope: CoroutineScope,
    internal val servers: SessionStore,
    internal val logger: (String) -> Unit,
    internal val decider: (Fingerprint, Offer) -> RouteScope,
) {
    internal val peerRegistry = PeerRegistry()

    internal val timeout: Long = DEFAULT_TIMEOUT

    /** session → its link attempt. */
    internal val links = AtomicReference<Map<String, RtcAttempt>>(emptyMap())

    internal fun startLink(
        from: String,
        offer: Offer,
        onConnected: ConnectionCallback,
        initiator: Boolean
    ) {
        // Automatic connections leave out the servers marked for manual use only.
        val iceServers = if (initiator) {
            servers.list().filter { !it.isManualOnly }
        } else {
            servers.list()
        }
        val attempt = RtcAttempt(
            transport,
            iceServers,
            signaling,
            from,
            offer.session,
            scope,
            { links.updateAndGet { it - offer.session } },
            { reason: String -> logger("Link: WebRTC with $from: $reason") },
            logger,
            servers
        )

        // Retries until no other thread changed the map in between, so concurrent registrations
        // are not lost; a second attempt for the same session replaces the first entry.
        while (true) {
            val current = links.get()
            if (links.compareAndSet(current, current + (offer.session to attempt))) {
                // Launched only after registration, so the attempt can already be found by its
                // session.
                scope.launch {
                    LinkConnectTask(attempt, this@LinkManager, offer, initiator, from, onConnected).run()
                }
                return
            }
        }
    }
}
