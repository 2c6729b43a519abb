package app.androidlink.webrtc

import app.db.ChannelKind
import app.db.IpVersion
import app.db.LinkException
import app.db.NetworkType
import app.db.PathStats
import app.db.Reachability
import app.androidlink.link.RtcAttempt
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.SendChannel
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RTCStats

/**
 * The WebRTC engine the link attempts share: one peer-connection factory, and the one
 * "webrtc-close" thread that tears sessions down off the WebRTC callback threads.
 */
class RtcFactory(private val context: android.content.Context) {
    /** Made on first use, once WebRTC is initialised for this process. */
    val factory: PeerConnectionFactory by lazy {
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions())
        PeerConnectionFactory.builder().createPeerConnectionFactory()
    }
    val executor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory(0))
}

/** The engine as the link manager names it. */
typealias BinaryTransport = RtcFactory

/** What a peer connection or one of its channels reports to the session's dispatcher. */
class SessionEvent(val kind: Int, val session: PeerSession, val detail: Any?)

/**
 * The session's dispatcher: a failed or closed connection (15) or a closed channel (16) shuts the
 * session down, on the engine's close thread so no WebRTC callback thread disposes its own connection.
 */
class SessionSwitch(private val kind: Int, private val engine: RtcFactory) : (SessionEvent) -> Unit {
    override fun invoke(event: SessionEvent) {
        val session = event.session
        engine.executor.execute {
            when (event.kind) {
                15 -> if (event.detail == PeerConnection.PeerConnectionState.FAILED) {
                    session.closeFor("the connection failed", true)
                } else {
                    session.closeFor("the connection closed", false)
                }
                else -> session.closeFor("the ${(event.detail as? ChannelKind)?.label} channel closed", false)
            }
        }
    }
}

/** How a peer connection's events reach the link attempt that owns it. */
class AttemptEvents(private val target: Any) {
    val attempt: Any get() = target
    val state: Any get() = target

    /** The connection lost (true) or got back (false) its path; a lost path that stays lost ends as FAILED. */
    fun onDisconnectedChanged(disconnected: Boolean) {
        val a = target as? RtcAttempt ?: return
        a.logger("Link: WebRTC with ${a.peer} ${if (disconnected) "lost its path for now" else "is connected"}")
        if (!disconnected) a.iceConnected.set(true)
    }
}

/** A channel kind this code has no lane for. */
class UnexpectedKind(kind: Int) : IllegalStateException("no lane for kind $kind")

fun <T> SendChannel<T>.j(value: T) = trySend(value)

fun CompletableDeferred<*>.Y(): Boolean = isCompleted

/** One stats entry, as app/webrtc/RtcStatsCallback delivers them. */
typealias SessionStatistic = app.db.RtcStatsEntry

/** Reads the path's stats from the WebRTC statistics entries. */
object RtcStatsParsers {
    val pathStats = PathStatsParser

    object PathStatsParser {
        /** A call's stats, as org.webrtc reports them. */
        @JvmName("parseReport")
        fun parse(entries: List<RTCStats>): PathStats? = parse(entries.map { SessionStatistic(it.id, it.type, it.members) })

        fun parse(entries: List<SessionStatistic>): PathStats? {
            val pair = entries.firstOrNull { it.type == "candidate-pair" && it.members["state"] == "succeeded" }
                ?: entries.firstOrNull { it.type == "candidate-pair" } ?: return null
            val m = pair.members
            val local = entries.firstOrNull { it.id == m["localCandidateId"] }?.members
            val remote = entries.firstOrNull { it.id == m["remoteCandidateId"] }?.members
            val localType = local?.get("candidateType") as? String
            val remoteType = remote?.get("candidateType") as? String
            val route = when {
                localType == "relay" || remoteType == "relay" -> Reachability.Relayed
                localType == "host" && remoteType == "host" -> Reachability.SameNetwork
                localType != null -> Reachability.Internet
                else -> Reachability.Unknown
            }
            return PathStats(
                (m["currentRoundTripTime"] as? Number)?.toDouble()?.times(1000),
                (m["availableOutgoingBitrate"] as? Number)?.toDouble(),
                (m["bytesSent"] as? Number)?.toLong() ?: 0L,
                (m["bytesReceived"] as? Number)?.toLong() ?: 0L,
                route, NetworkType.Unknown, IpVersion.Unknown, localType, remoteType,
            )
        }
    }
}

/**
 * Joins data-channel chunks back into the messages they carry: each message is a 4-byte
 * big-endian length (at most 0xFFFFF) and that many bytes.
 */
class RtcFrameSplitter(@Suppress("UNUSED_PARAMETER") kind: Int) {
    private var buffer = ByteArray(0)

    @Throws(LinkException::class)
    fun split(size: Int, chunk: ByteArray): List<ByteArray> {
        buffer += chunk.copyOf(size)
        val out = ArrayList<ByteArray>()
        while (buffer.size >= 4) {
            val len = ((buffer[0].toInt() and 0xff) shl 24) or ((buffer[1].toInt() and 0xff) shl 16) or
                ((buffer[2].toInt() and 0xff) shl 8) or (buffer[3].toInt() and 0xff)
            if (len < 0 || len > 0xFFFFF) throw FrameTooLong(len)
            if (buffer.size < 4 + len) break
            out.add(buffer.copyOfRange(4, 4 + len))
            buffer = buffer.copyOfRange(4 + len, buffer.size)
        }
        return out
    }
}

class FrameTooLong(val length: Int) : LinkException("a frame of $length bytes")
