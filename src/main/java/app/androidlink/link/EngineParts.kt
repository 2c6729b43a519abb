package app.androidlink.link

import app.androidlink.link.application.LinkSession
import app.androidlink.link.domain.OfflineReason
import app.db.Fingerprint
import app.db.MacLink
import app.transport.ByHandChoice
import app.transport.Choice
import app.transport.CrossedChoice
import app.transport.DeclinedChoice
import app.transport.DelegatedChoice
import app.transport.DialResult
import app.transport.SessionResult
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

/** How one dial of a Mac went, for the connector's loop. */
internal data class AttemptResult(
    val session: LinkSession? = null,
    val dialed: Boolean = false,
    val retry: Boolean = false,
    val throttled: Boolean = false,
    val blockReason: OfflineReason? = null,
    val declineReason: OfflineReason? = null,
)

/** The throttle and settings a connector asks of the platform. */
typealias PlatformAccess = app.androidlink.core.ServiceHolder

/** The manager's paired Macs, as the dial loop asks about them. */
class PairedMacs(private val manager: LinkManager2) {
    fun pairedMacs(): Set<Fingerprint> = manager.getMacDevices().map { Fingerprint(it.fingerprint) }.toSet()

    fun blockReasons(): Map<Fingerprint, OfflineReason> = manager.blockedMacs
}

/** The WebRTC path to a peer (WebRtcLink), as the dialer falls back on it. */
interface RtcLinker {
    suspend fun connect(peerTarget: String, connectByHand: Boolean): Choice
}

/**
 * Dials a Mac: through its USB stream if one is attached (SignalCipher.deliver), else over WebRTC;
 * the answer becomes a [DialResult].
 */
class MacDialer(private val host: SignalCipher) {
    /** A dial the user asked for and that is still waiting, if any. */
    fun pendingFor(mac: Fingerprint): Any? = null

    suspend fun dial(mac: Fingerprint, byHand: Boolean): DialResult =
        when (val choice = host.deliver(mac.hex, byHand)) {
            is DelegatedChoice -> DialResult.Connected(choice.delegate)
            is ByHandChoice -> DialResult.Declined(choice.awayFromHome)
            DeclinedChoice -> DialResult.Refused
            CrossedChoice -> DialResult.Busy
            SessionResult -> DialResult.Unreachable
            else -> DialResult.Unreachable
        }
}

/** A MacLink's peer, by the name the manager sorts on. */
val MacLink.peer: app.db.LinkPeer get() = mac

/** Told of peers coming and going, as the session listener. */
typealias LinkSessionListener = LinkListener

/** A session's cipher state, as the handler holds it. */
typealias LinkCipher = CipherState

/** Listener lists by key; [kind] says what the set is for. */
class ListenerSet(val kind: Int) {
    private val registry = Registry()

    fun add(key: Any, listener: Any): app.transport.Cancellable = registry.register(key, listener)

    /** The listeners under [key] right now. */
    fun snapshot(key: Any): List<Any> = registry.valuesFor(key)
}

/** Watches the link while it is enabled and not stopped. */
abstract class ConnectionMonitor(val scope: CoroutineScope) {
    var job: Job? = null
    val stopped = AtomicBoolean(false)
    abstract val settings: MonitorSettings
    abstract suspend fun watch()

    fun interface MonitorSettings {
        fun isEnabled(): Boolean
    }
}

/** Events waiting to be handled one by one. */
class EventQueue {
    val events = Channel<Any>(Channel.UNLIMITED)
}

/** Eight big-endian bytes. */
fun Long.bytes(): ByteArray = ByteArray(8) { (this ushr (56 - it * 8)).toByte() }

/** The big-endian long at [offset] in [bytes]. */
fun readLong(offset: Int, bytes: ByteArray): Long {
    var v = 0L
    for (i in 0 until 8) v = (v shl 8) or (bytes[offset + i].toLong() and 0xff)
    return v
}
