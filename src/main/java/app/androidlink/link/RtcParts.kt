package app.androidlink.link

import app.db.Fingerprint
import app.db.IceServer
import app.db.Tagged
import app.sync2.IceServerSource
import app.sync2.SignalSync
import app.db.Reachability
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.seconds

/** A signal of this attempt's own (a local ICE candidate) waiting in its queue to be sent. */
class WrappedLink(val inner: Tagged) : SignalSource

/** How long an answered or offered WebRTC attempt may take to open its channels, in ms. */
internal const val DEFAULT_TIMEOUT = 30_000L

/** The waits of a WebRTC attempt once it is up. */
object Timeouts {
    /** Between two checks whether a relayed link's relay ended its sessions. */
    val LONG_TIMEOUT = 60.seconds
    /** After the link came up, before its route is checked. */
    val NETWORK_CHECK_DELAY = 2.seconds
}

/** Per peer, the WebRTC attempts that found no path since the last link that came up. */
class PeerRegistry {
    private val attempts = ConcurrentHashMap<String, Int>()

    fun reset(peer: String) { attempts.remove(peer) }

    fun recordAttempt(peer: String) { attempts.merge(peer, 1, Int::plus) }

    fun attempts(peer: String): Int = attempts[peer] ?: 0
}

/** Runs [action] once fewer than [delay] bytes wait to be sent. */
class DelayedAction(val delay: Long, val action: () -> Unit)

/** The ICE servers for a new connection. */
fun IceServerSource.list(): List<IceServer> = items()

/** A TURN server: offered only to a Connect the user pressed. */
val IceServer.isManualOnly: Boolean get() = usesTurn()

fun IceServer.isRelay(): Boolean = usesTurn()

/** Sends [signal] to [peer] (a fingerprint hex) through the account's signal inbox. */
fun SignalSync.sendToPeer(peer: String, signal: Tagged) {
    onPeerRemoved(Fingerprint(peer), signal)
}

/** Hands every signal that comes in through the account's inbox, with its sender, to [onSignal] until the handle is cancelled. */
fun SignalSync.subscribe(onSignal: (Pair<Fingerprint, Tagged>) -> Unit): app.sync2.ListenerHandle =
    addListener(object : LinkListener {
        override fun onSignal(from: Fingerprint, signal: Tagged) = onSignal(from to signal)
    })

/** A link attempt, as WebRtcLink dials through it. */
typealias WebRtcSession = RtcAttempt

/** Queues [message] for this attempt when it comes from [peer] and carries [session], as SignalHandler does for the answering attempts. */
fun RtcAttempt.onSignal(peer: String, session: String, message: Pair<Fingerprint, Tagged>) {
    val (from, signal) = message
    if (from.hex == peer && signal.tag() == session) queue.trySend(SignalAdapter(signal))
}

/** The Mac said this phone is away from its home network: the link waits for the user's Connect. */
val RtcAttempt.waitingForConnect: AtomicBoolean get() = awayFromHome

/** The Mac wants the link made by hand (a Connect press), not by this side on its own. */
val RtcAttempt.failed: AtomicBoolean get() = connectByHand

/** The Mac turned this offer down: its own offer to this phone goes on. */
val RtcAttempt.rejected: AtomicBoolean get() = crossed

/** The attempt was given no relay server, so a link it brings up is a direct one. */
val RtcAttempt.direct: AtomicBoolean get() = AtomicBoolean(servers.none { it.isRelay() })

/** Whether the link's path stays on the Mac's own network, as its stats tell (no stats count as so). */
suspend fun RtcAttempt.isOnHostNetwork(): Boolean =
    (rtcSession.collectStats()?.route ?: Reachability.Unknown).let { it == Reachability.SameNetwork || it == Reachability.Unknown }

/** A new WebRTC session id. */
fun newRtcSession(): String = java.util.UUID.randomUUID().toString()
