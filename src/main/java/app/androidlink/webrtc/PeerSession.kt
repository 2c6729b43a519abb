package app.androidlink.webrtc

import app.androidlink.webrtc.AttemptEvents as PeerEventHandler
import app.androidlink.link.RtcAttempt
import app.db.Bye
import app.db.ChannelKind
import app.db.IceServer
import app.androidlink.webrtc.SessionSwitch as SwitchLambda
import app.sync2.handleLinkSignal
import app.transport.Provider
import app.transport.SessionTracer
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.webrtc.DataChannel
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import java.nio.ByteBuffer
import kotlin.coroutines.resumeWithException

/**
 * One peer connection: the WebRTC peer connection and its data channels. The data channels are
 * negotiated up front, one per [ChannelKind].
 *
 * The close of a connection that never came up is reported to the provided [listener].
 */
class PeerSession(
    factory: PeerConnectionFactory,
    servers: List<IceServer>,
    /** How this connection's events reach whoever owns it. */
    val listener: PeerEventHandler,
    val dispatcher: SwitchLambda,
) {
    val peerConnection: PeerConnection
    private val channels: Map<ChannelKind, DataChannel>

    /** True once the session has shut down; every operation after that does nothing. */
    @Volatile
    var closed = false
        private set

    /** Serialises this session's WebRTC calls against the shutdown, which disposes the native objects. */
    val lock = Any()

    init {
        // Username and credential are set only when present, so servers without them get no
        // credentials.
        val rtcServers = servers.map { server ->
            PeerConnection.IceServer.builder(server.urls).apply {
                server.username?.let { setUsername(it) }
                server.credential?.let { setPassword(it) }
            }.createIceServer()
        }
        val configuration = PeerConnection.RTCConfiguration(rtcServers).apply {
            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
            candidateNetworkPolicy = PeerConnection.CandidateNetworkPolicy.ALL
            disableIPv6OnWifi = false
        }
        // A null connection from the factory fails the constructor, so no session exists without
        // one.
        peerConnection = factory.createPeerConnection(configuration, PeerConnectionObserver(this))
            ?: error("no peer connection")

        // Both sides must agree on these ids, because negotiated channels are never announced
        // in-band. Only Reliable is ordered; the other kinds may arrive out of order.
        channels = ChannelKind.entries.associateWith { kind ->
            val init = DataChannel.Init().apply {
                negotiated = true
                id = kind.id
                ordered = kind == ChannelKind.Reliable
                // Video gives up retransmitting a message after 150 ms.
                if (kind == ChannelKind.Video) maxRetransmitTimeMs = 150
            }
            checkNotNull(peerConnection.createDataChannel(kind.label, init)).also { channel ->
                channel.registerObserver(DataChannelObserver(this, channel, kind))
            }
        }
    }

    /** Bytes queued on one channel; 0 when the channel is dead or the session is closed. */
    fun bufferedAmount(kind: ChannelKind): Long = synchronized(lock) {
        if (closed) 0L else try { channels.getValue(kind).bufferedAmount() } catch (e: IllegalStateException) { 0L }
    }

    /**
     * Sets the remote offer as the remote description, builds the answer SDP that goes to the signal.
     */
    suspend fun negotiate(sdp: String): String {
        await { peerConnection.setRemoteDescription(it, SessionDescription(SessionDescription.Type.OFFER, sdp)) }
        return createSessionDescription { peerConnection.createAnswer(it, MediaConstraints()) }
    }

    /** Runs the SDP operation, sets its description as the local one, and returns its SDP. */
    private suspend fun createSessionDescription(create: (SdpObserver) -> Unit): String {
        val description = suspendCancellableCoroutine<SessionDescription> { c ->
            val observer = SdpResultObserver(c as kotlinx.coroutines.CancellableContinuation<Any?>, 0)
            // Started under the lock, so the shutdown cannot dispose the connection while it runs.
            val started = synchronized(lock) {
                if (closed) return@synchronized false
                try { create(observer); true } catch (e: IllegalStateException) { false }
            }
            // When the operation never started, the caller gets an exception instead of waiting
            // forever for the observer.
            if (!started) c.resumeWithException(IllegalStateException("the peer is closed"))
        }
        // The lock is released between the two steps, so the shutdown can land here; await then
        // checks closed again.
        await { peerConnection.setLocalDescription(it, description) }
        return description.description
    }

    /** Runs a peer-connection operation that reports back through an [SdpObserver], and waits. */
    private suspend fun await(run: (SdpObserver) -> Unit): Unit = suspendCancellableCoroutine { c ->
        val observer = SdpResultObserver(c as kotlinx.coroutines.CancellableContinuation<Any?>, 1)
        // Started under the lock, so the shutdown cannot dispose the connection while it runs.
        val started = synchronized(lock) {
            if (closed) return@synchronized false
            try { run(observer); true } catch (e: IllegalStateException) { false }
        }
        if (!started) c.resumeWithException(IllegalStateException("the peer is closed"))
    }

    /** Sends bytes on one channel; fails quietly when the channel is dead or the session is closed. */
    fun send(kind: ChannelKind, bytes: ByteArray): Boolean = synchronized(lock) {
        if (closed) return false
        // The bytes go out as a binary message; a channel that throws counts as a failed send.
        try { channels.getValue(kind).send(DataChannel.Buffer(ByteBuffer.wrap(bytes), true)) } catch (e: IllegalStateException) { false }
    }

    /** Reads the connection's statistics; empty when they do not arrive within a second. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getStats(): List<SessionStatistic> = withTimeoutOrNull(1000L) {
        app.androidlink.actions.TaskCoroutine(this@PeerSession, 10).invoke(null) as List<SessionStatistic>
    } ?: emptyList()

    /** Makes the offer SDP (this side dials), set as the local description. */
    suspend fun createOffer(): String = createSessionDescription { peerConnection.createOffer(it, MediaConstraints()) }

    /** Sets the other side's answer to this side's offer. */
    suspend fun acceptAnswer(sdp: String) = await { peerConnection.setRemoteDescription(it, SessionDescription(SessionDescription.Type.ANSWER, sdp)) }

    suspend fun collectStats(): List<SessionStatistic> = getStats()

    fun getBufferedAmount(kind: ChannelKind): Long = bufferedAmount(kind)

    fun sendData(kind: ChannelKind, bytes: ByteArray): Boolean = send(kind, bytes)

    fun dispose() = close()

    /** Shuts the session down for [reason], as the dispatcher does for a failed or closed connection. */
    fun closeFor(reason: String, noPath: Boolean) = shutdown(reason, noPath)

    /** Closes the peer connection and the channels. A second call does nothing. */
    fun close() = shutdown("closed here", false)

    /**
     * Tears the session down once. Unless the attempt has already finished, it is told that the
     * connection closed before it came up; with [noPath] the peer is also told that no path was found.
     */
    private fun shutdown(reason: String, noPath: Boolean) {
        // Marking closed before disposing, under the same lock as every call, means no WebRTC call
        // can reach a disposed connection.
        synchronized(lock) {
            if (closed) return
            closed = true
            // Each channel is torn down separately, so one failure does not stop the rest or the
            // connection's dispose.
            channels.values.forEach { channel -> runCatching { channel.unregisterObserver(); channel.close(); channel.dispose() } }
            runCatching { peerConnection.dispose() }
        }
        // The attempt is notified after the lock is released, so its handlers never run while this
        // session's lock is held.
        val attempt = listener.state as RtcAttempt
        // Nothing is reported once the attempt has finished or stateFlow.Y() holds.
        if (!attempt.finished.get() && !attempt.stateFlow.Y()) {
            if (noPath) {
                attempt.noPath.set(true)
                attempt.signaling.handleLinkSignal(attempt.peer, Bye(attempt.sessionId, "no path"))
            }
            Provider.current.recordStep(attempt.sessionId, if (noPath) "no_path" else "closed_early", attempt.peer)
            attempt.onGaveUp("the connection closed before it came up: $reason")
        }
        // finish() runs on every first shutdown, whether or not the early close was reported.
        attempt.finish()
    }
}
