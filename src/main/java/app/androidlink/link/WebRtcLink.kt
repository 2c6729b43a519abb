package app.androidlink.link

import connect.IceServerSource
import connect.LinkDeferred
import connect.LinkEstablished
import connect.LinkFailed
import connect.LinkRejected
import connect.LinkStalled
import connect.Signaling
import logging.LinkLogger
import model.IceConfig
import app.db.IceServer
import policy.RelayPolicy
import signal.IceServerRepository
import signal.SignalingClient
import transport.PeerTransport
import java.util.UUID
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.sign

/**
 * Each constructor fills the same untyped fields with different meanings, and each method casts
 * them back, so a method works only on an instance built by the matching constructor; any other
 * instance fails with a ClassCastException.
 */
class WebRtcLink : q.f_2 {
    val source: Any?
    val signaling: Any?
    val log: Any?
    val clock: Any?
    val duration: Long
    val cache: Any?
    val state: Any?
    val result: Any?

    constructor(
        transport: PeerTransport,
        signaling: SignalingClient,
        scope: wg.d,
        servers: IceServerRepository,
        log: LinkLogger,
        relayPolicy: RelayPolicy,
    ) {
        source = transport
        this.signaling = signaling
        clock = scope
        cache = servers
        duration = LinkDefaults.connectTimeout
        state = { UUID.randomUUID().toString() }
        this.log = log
        result = relayPolicy
    }

    constructor(decaySpec: q.t_2, converter: q.m1_2, initialValue: Any?, initialVelocity: q.p_2) {
        val spec = ff.w_2(24, decaySpec.a)
        source = spec
        signaling = converter
        clock = initialValue
        val initialVector = converter.a.invoke(initialValue) as q.p_2
        cache = initialVector
        state = q.d.g(initialVelocity)
        val fromVector = converter.b

        // Resting position reached by the fling from the initial velocity.
        if (spec.q == null) {
            spec.q = initialVector.c()
        }
        val targetVector = spec.q as q.p_2?
            ?: throw UninitializedPropertyAccessException("lateinit property targetVector has not been initialized")
        for (i in 0 until targetVector.b()) {
            val calculator = (spec.n as ld.j_2).n as p.j_2
            val value = initialVector.a(i)
            val velocity = initialVelocity.a(i)
            val deceleration = calculator.b(velocity)
            val decelerationRate = p.k_2.a
            val friction = calculator.a * calculator.b
            val distance = (exp(decelerationRate / (decelerationRate - 1.0) * deceleration) * friction).toFloat()
            targetVector.e(sign(velocity) * distance + value, i)
        }
        result = fromVector.invoke(targetVector)

        // Longest fling time over all dimensions, in nanoseconds.
        if (spec.p_3 == null) {
            spec.p_3 = initialVector.c()
        }
        val velocityVector = spec.p_3 as q.p_2?
            ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
        var nanos = 0L
        for (i in 0 until velocityVector.b()) {
            val calculator = (spec.n as ld.j_2).n as p.j_2
            val velocity = initialVelocity.a(i)
            // The fling time is truncated to whole milliseconds before scaling to nanoseconds. The
            // longest dimension sets the total, and it stays 0 when there are no dimensions.
            nanos = max(nanos, (exp(calculator.b(velocity) / (p.k_2.a - 1.0)) * 1000.0).toLong() * 1000000L)
        }
        duration = nanos

        val endVelocity = q.d.g(spec.A(duration, initialVector, initialVelocity))
        log = endVelocity
        for (i in 0 until endVelocity.b()) {
            // Clamping to the range -0 to 0 forces the end velocity to zero in every dimension.
            endVelocity.e(endVelocity.a(i).coerceIn(-0.0f, 0.0f), i)
        }
    }

    override fun a(): Boolean = false

    override fun b(playTimeNanos: Long): Any? {
        if (!g(playTimeNanos)) {
            val fromVector = (signaling as q.m1_2).b
            val spec = source as ff.w_2
            val initialVector = cache as q.p_2
            val initialVelocity = state as q.p_2
            if (spec.o == null) {
                spec.o = initialVector.c()
            }
            val valueVector = spec.o as q.p_2?
                ?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")
            for (i in 0 until valueVector.b()) {
                val value = initialVector.a(i)
                val velocity = initialVelocity.a(i)
                // Integer division drops sub-millisecond time, so 1_999_999 ns counts as 1 ms.
                val playTimeMillis = playTimeNanos / 1000000L
                val flingInfo = ((spec.n as ld.j_2).n as p.j_2).a(velocity)
                // A non-positive fling time jumps straight to the end, which also avoids dividing
                // by zero.
                val fraction = if (flingInfo.c > 0L) playTimeMillis.toFloat() / flingInfo.c else 1.0f
                valueVector.e(sign(flingInfo.a) * flingInfo.b * p.b_2.a(fraction).a + value, i)
            }
            return fromVector.invoke(valueVector)
        }
        return result
    }

    override fun c(): Long = duration

    override fun d(): q.m1_2 = signaling as q.m1_2

    override fun e(): Any? = result

    override fun f(playTimeNanos: Long): q.p_2 {
        if (!g(playTimeNanos)) {
            return (source as ff.w_2).A(playTimeNanos, cache as q.p_2, state as q.p_2)
        }
        return log as q.p_2
    }

    suspend fun connect(peerId: String, withRelay: Boolean): Any {
        val log = log as (String) -> Unit
        val servers = cache as IceServerSource
        val localOnly = (result as (IceServer) -> Boolean)(IceServer(peerId))
        val iceServers: List<IceConfig> = if (localOnly) {
            emptyList()
        } else if (!withRelay) {
            servers.cached().filter { !it.isRelay() }
        } else {
            servers.fetch()
        }
        if (withRelay) {
            log("Link: Connect to $peerId, ${if (iceServers.any { it.isRelay() }) "with" else "without"} a relay")
        }
        val sessionId = (state as () -> String)()
        var session: WebRtcSession? = null
        // The session does not exist yet, so signals that arrive before it is assigned are dropped
        // by the null-safe call.
        val subscription = (signaling as SignalingClient).subscribe { message ->
            session?.onSignal(peerId, sessionId, message)
        }
        val created = try {
            WebRtcSession(
                source as PeerTransport,
                iceServers,
                signaling as Signaling,
                peerId,
                sessionId,
                clock as wg.d,
                subscription::cancel,
                { (result as (IceServer) -> Boolean)(IceServer(peerId)) },
                this.log as (String) -> Unit,
                cache as IceServerSource,
            )
        } catch (e: Exception) {
            // Without this the subscription would stay open, because cancelling it is handed to
            // the session only on success.
            subscription.cancel()
            throw e
        }
        session = created

        val connection = created.connect(duration, null, withRelay, false)
        // A direct or local-only link that came up off the host network, or while Connect is
        // pending, is closed and deferred instead of used.
        if (connection != null && (created.direct.get() || localOnly)) {
            if (!created.isOnHostNetwork() || created.waitingForConnect.get()) {
                log("Link: WebRTC with $peerId came up away from the Mac's network: waiting for Connect")
                created.close()
                return LinkDeferred(true)
            }
        }
        if (connection != null) {
            return LinkEstablished(connection)
        }
        // The order matters: an ICE-connected session is reported as stalled before any rejection
        // or failure is considered.
        if (created.waitingForConnect.get() || (created.iceConnected.get() && (created.direct.get() || localOnly))) {
            return LinkDeferred(true)
        }
        if (created.iceConnected.get()) {
            return LinkStalled
        }
        if (created.rejected.get()) {
            return LinkRejected
        }
        if (created.failed.get()) {
            return LinkDeferred(false)
        }
        return LinkFailed
    }
}
