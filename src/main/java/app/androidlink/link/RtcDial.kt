package app.androidlink.link

import app.transport.ByHandChoice
import app.transport.Choice
import app.transport.CrossedChoice
import app.transport.DelegatedChoice
import app.transport.SessionResult
import kotlin.time.Duration.Companion.milliseconds

/**
 * Dials [peerId] over WebRTC (the connect of WebRtcLink, on this manager's attempts): an offer goes
 * into the peer's signal inbox, and the attempt, kept by its session, takes the answer and candidates
 * as the signal handler routes them. A Connect the user pressed ([withRelay]) gets a relay login;
 * otherwise only the servers at hand without a relay are used.
 */
suspend fun LinkManager.dial(peerId: String, withRelay: Boolean): Choice {
    // Without an account, or with a peer the account does not know, there is no inbox to offer through.
    if (!signaling.canSignal(app.db.Fingerprint(peerId))) return SessionResult
    val iceServers = if (withRelay) servers.loadItems() else servers.items().filter { !it.isRelay() }
    if (withRelay) {
        logger("Link: Connect to $peerId, ${if (iceServers.any { it.isRelay() }) "with" else "without"} a relay")
    }
    val sessionId = newRtcSession()
    val attempt = RtcAttempt(
        transport, iceServers, signaling, peerId, sessionId, scope,
        { links.updateAndGet { it - sessionId } },
        { reason: String -> logger("Link: WebRTC with $peerId: $reason") },
        logger, servers,
    )
    // Stored before the offer goes out, so the answer finds the attempt.
    links.updateAndGet { it + (sessionId to attempt) }
    val connection = attempt.connect(timeout.milliseconds, null, withRelay, false)
    if (connection != null) {
        peerRegistry.reset(peerId)
        return DelegatedChoice(connection)
    }
    if (attempt.connectByHand.get() || attempt.awayFromHome.get()) return ByHandChoice(attempt.awayFromHome.get())
    if (attempt.crossed.get()) return CrossedChoice
    if (attempt.noPath.get()) peerRegistry.recordAttempt(peerId)
    return SessionResult
}
