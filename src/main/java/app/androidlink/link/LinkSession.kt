package app.androidlink.link

import app.androidlink.app.DeviceAdapter
import app.db.Fingerprint
import app.db.LinkPeer
import app.androidlink.ringer.RingFunctionAdapter
import app.androidlink.share.LinkManager
import app.androidlink.shared.KindTaggedHolder
import app.transport.*
import java.util.LinkedHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Links this device with a peer: asks it, waits for its answer and, once it agrees, starts the link.
 * Progress messages go out through [div].
 */
class LinkSession(
    private val audioEngine: LinkManager2,
    private val autoTune: WebRtcLink,
    private val classifier: RingFunctionAdapter,
    private val convertLinksToProviders: RingFunctionAdapter,
    private val mutesByPackage: DeviceAdapter,
    private val arg: LinkManager,
    private val whenever_called_with_w: KindTaggedHolder,
    private val probeClock: CoroutineScope,
    private val div: (String) -> Unit,
) {
    /** How long [awaitPeer] waits before giving up. */
    private val linkTimeout: Duration = LINK_TIMEOUT

    private val linkHandshakeStaleAfter: Duration = REQUEST_LINK_STALE

    private val waitingOnKnownPeer = LinkedHashMap<Fingerprint, Any>()

    private val requestReceivedAt = LinkedHashMap<Fingerprint, Any>()

    private val lastLinkRequestReceivedAt = LinkedHashMap<Fingerprint, Any>()

    /**
     * Adding rg.s_2.n replaces any element with the same key in probeClock's context; all other
     * elements are kept.
     */
    private val workContext: CoroutineContext = probeClock.coroutineContext + rg.s_2.n

    /**
     * Asks [peerTarget] to link, a second time if it doesn't answer the first, and tells how it ended.
     *
     * @param connectByHand If `true`, no request is sent to the peer before each attempt.
     */
    suspend fun linkPeer(peerTarget: String, connectByHand: Boolean): LinkOutcome {
        val answer = CompletableDeferred<Unit>()
        // Both attempts share this one deferred, so an answer that arrives after the first attempt
        // has already completed it when the second attempt starts.
        whenever_called_with_w.put(Fingerprint(peerTarget)) { answer.complete(Unit) }
        try {
            repeat(2) { attempt ->
                if (!connectByHand) mutesByPackage.sendRequest(peerTarget)
                // coroutineScope returns only after every child coroutine that offer starts has
                // finished, so the outcome is final here.
                val outcome = coroutineScope { autoTune.offer(peerTarget, answer) }
                when (outcome) {
                    is DelegatedChoice -> {
                        whenever_called_with_w.remove(peerTarget)
                        // If classifier gives null, the call ends as Failed without starting a
                        // link.
                        val link = classifier.invoke(outcome.delegate) ?: return LinkOutcome.Failed
                        return coroutineScope { autoTune.start(link) }
                    }
                    CrossedChoice -> return LinkOutcome.Crossed
                    SessionResult -> {
                        // No answer yet; the loop tries once more.
                        div("Link: $peerTarget didn't answer" +
                                if (attempt + 1 < 2) ", trying again" else "")
                    }
                    // A decline or a by-hand choice ends the call at once; the second attempt is
                    // not made.
                    DeclinedChoice, is ByHandChoice -> return LinkOutcome.Failed
                }
            }
            // Only reached when both attempts ended with SessionResult.
            return LinkOutcome.Failed
        } finally {
            // This block runs on every return, on a throw and on cancellation, so neither the
            // answer callback nor the recorded request time outlives the call.
            whenever_called_with_w.remove(peerTarget)
            lastLinkRequestReceivedAt.remove(Fingerprint(peerTarget))
        }
    }

    /** The first trusted peer with the given fingerprint, or `null` if there is none. */
    private fun findPeer(target: String): LinkPeer? = audioEngine.peerStore.peers.flow.value
        .firstOrNull { it.fingerprint == target }

    /**
     * Waits for the peer, at most [linkTimeout].
     *
     * @return `true` if the peer showed up in time, `false` otherwise.
     */
    private suspend fun awaitPeer(peerTarget: String, connectByHand: Boolean): Boolean =
        withTimeoutOrNull(linkTimeout) { autoTune.awaitPeer(peerTarget, connectByHand) } ?: false

    companion object {
        /**
         * When this passes, awaitPeer returns false instead of throwing.
         */
        val LINK_TIMEOUT: Duration = 60.seconds

        val REQUEST_LINK_STALE: Duration = 2.minutes
    }
}
