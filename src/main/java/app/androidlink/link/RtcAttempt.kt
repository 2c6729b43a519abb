/*
 * Runs one WebRTC link attempt with one peer. It sends this side's offer or answer, then drains a
 * single queue that holds both outgoing signals to forward and the peer's signals, until the queue
 * closes or the peer says Bye. connect starts that loop and waits on a shared deferred flag for
 * the link to come up, giving up after a timeout. Once the link is up, it starts background checks
 * on the route and on relay sessions. Every teardown path ends in finish, which runs only once.
 */
package app.androidlink.link

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration
import kotlin.time.TimeSource
import org.webrtc.IceCandidate
import app.db.Answer
import app.db.Bye
import app.db.Call
import app.db.Candidate
import app.db.ChannelKind
import app.db.Offer
import app.db.IceServer as WireIceServer
import app.db.Reachability as RouteKind
import app.androidlink.webrtc.AttemptEvents as PeerEventHandler
import app.androidlink.webrtc.PeerSession
import app.androidlink.webrtc.RtcFactory as LinkRuntime
import app.androidlink.webrtc.SessionSwitch as SwitchLambda
import app.sync2.IceServerSource as SessionStore
import app.sync2.SignalSync
import app.sync2.handleLinkSignal
import app.transport.Provider
import kotlin.time.Duration.Companion.milliseconds

class RtcAttempt(
    engine: LinkRuntime,
    val servers: List<WireIceServer>,
    val signaling: SignalSync,
    val peer: String,
    val sessionId: String,
    private val scope: CoroutineScope,
    private val onFinished: () -> Unit,
    val onGaveUp: (String) -> Unit,
    val logger: (String) -> Unit,
    val relay: SessionStore,
) {
    /**
     * Unlimited, so senders never suspend; WrappedLink items go out through signaling and
     * SignalAdapter items are handled as the peer's signals, in arrival order.
     */
    val queue = Channel<SignalSource>(Channel.UNLIMITED)
    /**
     * connect counts only a true completion as the link being up; finish completes it with false,
     * which changes nothing if it was already completed.
     */
    val stateFlow = CompletableDeferred<Boolean>()

    @Volatile var job: Job? = null
    val pendingChannels = AtomicInteger(ChannelKind.entries.size)

    /**
     * Set by the first finish call; later teardown calls and the background checks test it so they
     * do nothing once the attempt has ended.
     */
    val finished = AtomicBoolean(false)
    val rtcSession: RtcDataChannel
    val peerConnection: PeerSession
    @Volatile var relayed = false

    val noPath = AtomicBoolean(false)

    /**
     * These three flags record the reason given in the peer's Bye; any other reason leaves them
     * unset.
     */
    val connectByHand = AtomicBoolean(false)

    val awayFromHome = AtomicBoolean(false)

    val crossed = AtomicBoolean(false)

    /**
     * Set when this side, as offerer, gets an Answer marked sameNetwork.
     */
    val reconnecting = AtomicBoolean(false)

    /** The peer connection reached CONNECTED at least once (its ICE path was found). */
    val iceConnected = AtomicBoolean(false)

    /** Signals of this side's own (local candidates) to send, queued with the peer's. */
    val signals get() = queue
    /** The message link over the data channels. */
    val bridge get() = rtcSession
    val peerName get() = peer

    /** [connect] with the timeout in ms, as the link manager's task waits for the link. */
    suspend fun waitForConnection(timeout: Long, offer: Offer?, byUser: Boolean, sameNetwork: Boolean) =
        connect(timeout.milliseconds, offer, byUser, sameNetwork)

    /**
     * The event handler gets this attempt itself, so the peer connection's callbacks act on its
     * fields; rtcSession is built after peerConnection because it wraps it.
     */
    init {
        val handler = PeerEventHandler(this)
        peerConnection = PeerSession(
            engine.factory,
            servers,
            handler,
            SwitchLambda(25, engine),
        )
        rtcSession = RtcDataChannel(peerConnection, "webrtc $peer", scope)
    }

    private suspend fun negotiateLoop(offer: Offer?, byUser: Boolean, sameNetwork: Boolean) {
        // Remote candidates that arrive before the remote description is set are held here.
        val pending = ArrayList<Candidate>()
        // An answerer has already applied the remote offer inside negotiate, so it can add
        // candidates at once; an offerer must wait for the Answer.
        var established = offer != null
        val u = peerConnection
        if (offer == null) {
            val local = u.createOffer()
            // byUser is sent as true or left null, never false; sameNetwork in the Answer follows
            // the same rule.
            signaling.handleLinkSignal(peer, Offer(sessionId, local, if (byUser) true else null))
        } else {
            val answer = u.negotiate(offer.sdp)
            signaling.handleLinkSignal(peer, Answer(sessionId, answer, if (sameNetwork) true else null))
        }
        val receiver = queue.iterator()
        while (receiver.hasNext()) {
            when (val item = receiver.next()) {
                is WrappedLink -> {
                    signaling.handleLinkSignal(peer, item.inner)
                }
                is SignalAdapter -> {
                    when (val remote = item.signal) {
                        is Answer -> {
                            // Only the offerer applies an Answer, and only the first one; a
                            // duplicate is ignored so the remote description is not set twice.
                            if (offer == null && !established) {
                                if (remote.sameNetwork == true) reconnecting.set(true)
                                u.acceptAnswer(remote.sdp)
                                // Candidates held back before the Answer are applied in arrival
                                // order, then dropped.
                                for (c in pending) addRemoteCandidate(c)
                                pending.clear()
                                established = true
                            }
                        }
                        is Candidate -> {
                            if (established) addRemoteCandidate(remote)
                            else pending.add(remote)
                        }
                        is Bye -> {
                            // Reasons are matched as exact strings; an unknown or null reason sets
                            // no flag but still ends the attempt.
                            when (remote.reason) {
                                "connect by hand" -> connectByHand.set(true)
                                "away from home" -> awayFromHome.set(true)
                                "crossed" -> {
                                    crossed.set(true)
                                }
                            }
                            // A Bye that arrives after the link came up closes it without
                            // reporting a give-up.
                            if (!stateFlow.isCompleted) {
                                if (remote.reason == "no path") noPath.set(true)
                                onGaveUp("the other side gave up: ${remote.reason ?: "no reason given"}")
                            }
                            finish()
                            return
                        }
                        is Offer, is Call -> {
                        }
                    }
                }
            }
        }
    }

    // While the link runs over a relay, polls whether the relay's sessions were ended and closes the link if so.
    suspend fun watchRelay() {
        if (finished.get()) return
        delay(Timeouts.LONG_TIMEOUT)
        if (finished.get()) return
        relayed = rtcSession.collectStats()?.route == RouteKind.Relayed
        while (true) {
            // The relay source is asked only while the route is relayed; once saveItems returns
            // true, the loop ends and the link is closed.
            if (relayed && relay.saveItems(servers)) {
                break
            }
            if (finished.get()) return
            delay(Timeouts.LONG_TIMEOUT)
            if (finished.get()) return
            relayed = rtcSession.collectStats()?.route == RouteKind.Relayed
        }
        Provider.current.recordStep(sessionId, "relay_ended", peer)
        logger("Link: the relay's sessions were ended (a deploy): closing WebRTC with $peer, to connect afresh")
        rtcSession.close()
    }

    fun addRemoteCandidate(m: Candidate) {
        val u = peerConnection
        val candidate = m.candidate
        val mid = m.mid ?: "0"
        val line = m.line ?: 0
        // The lock and the closed check keep candidates away from a connection being disposed; an
        // IllegalStateException from the add is dropped, and the caller goes on.
        synchronized(u.lock) { if (!u.closed) try {
            u.peerConnection.addIceCandidate(IceCandidate(mid, line, candidate))
        } catch (e: IllegalStateException) {
        } }
    }

    /**
     * Completing stateFlow with false wakes a waiting connect, and closing the queue ends
     * negotiateLoop's iteration; a second call returns at once, so onFinished runs once.
     */
    fun finish() {
        if (!finished.compareAndSet(false, true)) return
        stateFlow.complete(false)
        queue.close()
        rtcSession.release()
        peerConnection.dispose()
        onFinished()
    }

    /**
     * Only while the attempt is open does it report and send a Bye with the reason; finish runs in
     * any case.
     */
    fun giveUp(s: String) {
        if (!finished.get()) {
            Provider.current.recordStep(sessionId, "gave_up", peer)
            onGaveUp(s)
            signaling.handleLinkSignal(peer, Bye(sessionId, s))
        }
        finish()
    }

    suspend fun checkNetwork(): Boolean {
        delay(Timeouts.NETWORK_CHECK_DELAY)
        if (finished.get()) return false
        // Missing stats count as Unknown, which is treated like the same network, so only a known
        // other route ends the link.
        val e = rtcSession.collectStats()?.route ?: RouteKind.Unknown
        return e == RouteKind.SameNetwork || e == RouteKind.Unknown
    }

    suspend fun connect(timeout: Duration, offer: Offer?, byUser: Boolean, sameNetwork: Boolean): RtcDataChannel? {
        val mark = TimeSource.Monotonic.markNow()
        Provider.current.recordStep(
            sessionId,
            if (offer == null) "offer" else "answer",
            peer,
            mapOf("by_user" to (byUser || offer?.byUser == true).toString()),
        )
        val negotiation = scope.launch { negotiateLoop(offer, byUser, sameNetwork) }
        // If the caller is cancelled while waiting, the peer is told and the loop is cancelled
        // before the cancellation is passed on.
        val up = try {
            // A false completion from finish, for example after the peer's Bye, returns at once
            // and takes the timeout path below.
            withTimeoutOrNull(timeout) { stateFlow.await() } == true
        } catch (e: CancellationException) {
            giveUp("this side stopped trying")
            negotiation.cancel()
            throw e
        }
        if (up) {
            Provider.current.recordStep(
                sessionId,
                "up",
                peer,
                mapOf("ms" to mark.elapsedNow().inWholeMilliseconds.toString()),
            )
            // After Timeouts.NETWORK_CHECK_DELAY, any route other than same network or unknown
            // sends "away from home" and ends the link.
            scope.launch { if (!checkNetwork()) abortAwayFromHome() }
            // The relay watch starts only if at least one configured server is a relay.
            if (servers.any { it.isRelay() }) {
                scope.launch { watchRelay() }
            }
            return rtcSession
        }
        Provider.current.recordStep(
            sessionId,
            "timed_out",
            peer,
            mapOf("ms" to mark.elapsedNow().inWholeMilliseconds.toString()),
        )
        // A timeout of 15000 ms gives the reason "not up within 15s". If finish already ran,
        // giveUp sends nothing.
        giveUp("not up within $timeout")
        negotiation.cancel()
        return null
    }

    /**
     * The Bye goes out only while the attempt is still open; a peer that receives it sets its
     * awayFromHome flag.
     */
    suspend fun abortAwayFromHome() {
        if (!finished.get())
            signaling.handleLinkSignal(peer, Bye(sessionId, "away from home"))
        finish()
    }
}
