/*
 * Serves two roles through one set of untyped fields, which each constructor fills differently.
 * With the decay constructor, it acts as a finite Compose fling: it computes the target, duration
 * and end velocity once, then evaluates value and velocity at any play time. With the transport
 * constructor, connect picks ICE servers for a peer and runs a WebRtcSession bounded by the stored
 * timeout. It then maps the session's flags to one outcome object. The casts in each method only
 * hold for fields set by the matching constructor, so connect needs the first constructor and the
 * Animation members need the second.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.androidlink.link

import app.sync2.IceServerSource
import app.transport.ByHandChoice as LinkDeferred
import app.transport.DelegatedChoice as LinkEstablished
import app.transport.SessionResult as LinkFailed
import app.transport.CrossedChoice as LinkRejected
import app.transport.SessionResult as LinkStalled
import app.sync2.SignalSync as Signaling
import androidx.compose.animation.core.Animation
import app.db.IceServer as IceConfig
import app.db.Fingerprint
import policy.RelayPolicy
import app.sync2.IceServerSource as IceServerRepository
import app.sync2.SignalSync as SignalingClient
import app.androidlink.webrtc.BinaryTransport as PeerTransport
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedDecayAnimationSpec
import androidx.compose.animation.core.copy
import java.util.UUID
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.sign

class WebRtcLink : Animation<Any?, AnimationVector> {
    /**
     * In the transport constructor this holds the transport; in the decay constructor it holds the
     * vectorized decay spec.
     */
    val source: Any?
    val signaling: Any?
    val log: Any?
    val clock: Any?
    val duration: Long
    /**
     * Holds the ICE server source, or the initial value as a vector for the decay constructor.
     */
    val cache: Any?
    val state: Any?
    val result: Any?

    constructor(
        transport: PeerTransport,
        signaling: SignalingClient,
        scope: kotlinx.coroutines.CoroutineScope,
        servers: IceServerRepository,
        log: (String) -> Unit,
        relayPolicy: RelayPolicy,
    ) {
        source = transport
        this.signaling = signaling
        clock = scope
        cache = servers
        duration = DEFAULT_TIMEOUT
        // A generator rather than a fixed id, so each connect call gets a fresh random session id.
        state = { UUID.randomUUID().toString() }
        this.log = log
        result = relayPolicy
    }

    /**
     * Fills every field from the spec up front, so later queries only cast and delegate.
     */
    constructor(decaySpec: DecayAnimationSpec<Any?>, converter: TwoWayConverter<Any?, AnimationVector>, initialValue: Any?, initialVelocity: AnimationVector) {
        val spec = decaySpec.vectorize(converter)
        source = spec
        signaling = converter
        clock = initialValue
        val initialVector = converter.convertToVector.invoke(initialValue)
        cache = initialVector
        state = initialVelocity.copy()
        val fromVector = converter.convertFromVector

        // Resting position reached by the fling from the initial velocity.
        val targetVector = spec.getTargetValue(initialVector, initialVelocity)
        result = fromVector.invoke(targetVector)

        // Longest fling time over all dimensions, in nanoseconds.
        duration = spec.getDurationNanos(initialVector, initialVelocity)

        // Copied before clamping so the spec's returned vector is left as it was.
        val endVelocity = spec.getVelocityFromNanos(duration, initialVector, initialVelocity).copy()
        log = endVelocity
        for (i in 0 until endVelocity.size) {
            // Clamping into the range from -0.0 to 0.0 turns every component into a signed zero,
            // for example 3.5 becomes 0.0 and -2.0 becomes -0.0.
            endVelocity[i] = endVelocity[i].coerceIn(-0.0f, 0.0f)
        }
    }

    override val isInfinite: Boolean get() = false

    @Suppress("UNCHECKED_CAST")
    override fun getValueFromNanos(playTimeNanos: Long): Any? {
        // Before the end, the value is evaluated from the spec; from the duration on, the
        // precomputed resting value is returned.
        if (!isFinishedFromNanos(playTimeNanos)) {
            val fromVector = (signaling as TwoWayConverter<Any?, AnimationVector>).convertFromVector
            val spec = source as VectorizedDecayAnimationSpec<AnimationVector>
            val initialVector = cache as AnimationVector
            val initialVelocity = state as AnimationVector
            return fromVector.invoke(spec.getValueFromNanos(playTimeNanos, initialVector, initialVelocity))
        }
        return result
    }

    override val durationNanos: Long get() = duration

    @Suppress("UNCHECKED_CAST")
    override val typeConverter: TwoWayConverter<Any?, AnimationVector> get() = signaling as TwoWayConverter<Any?, AnimationVector>

    override val targetValue: Any? get() = result

    @Suppress("UNCHECKED_CAST")
    override fun getVelocityVectorFromNanos(playTimeNanos: Long): AnimationVector {
        if (!isFinishedFromNanos(playTimeNanos)) {
            return (source as VectorizedDecayAnimationSpec<AnimationVector>).getVelocityFromNanos(playTimeNanos, cache as AnimationVector, state as AnimationVector)
        }
        // Once finished, returns the clamped end velocity built in the decay constructor.
        return log as AnimationVector
    }

    suspend fun connect(peerId: String, withRelay: Boolean): Any {
        val log = log as (String) -> Unit
        val servers = cache as IceServerSource
        // The stored relay policy is called as a predicate on the peer's fingerprint; true means
        // no ICE servers are used at all.
        val localOnly = (result as (Fingerprint) -> Boolean)(Fingerprint(peerId))
        // Local-only gives an empty list, no relay keeps only the non-relay entries of items(),
        // and otherwise loadItems() supplies the list.
        val iceServers: List<IceConfig> = if (localOnly) {
            emptyList()
        } else if (!withRelay) {
            servers.items().filter { !it.isRelay() }
        } else {
            servers.loadItems()
        }
        if (withRelay) {
            log("Link: Connect to $peerId, ${if (iceServers.any { it.isRelay() }) "with" else "without"} a relay")
        }
        val sessionId = (state as () -> String)()
        var session: WebRtcSession? = null
        // The subscription exists before the session does, so signals arriving earlier hit a null
        // session and are dropped.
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
                clock as kotlinx.coroutines.CoroutineScope,
                subscription::cancel,
                { reason: String -> log("Link: WebRTC with $peerId: $reason") },
                this.log as (String) -> Unit,
                cache as IceServerSource,
            )
        } catch (e: Exception) {
            // Cancels the listener when construction throws, so no subscription stays registered
            // for a session that never existed.
            subscription.cancel()
            throw e
        }
        session = created

        // Waits at most the stored duration.
        val connection = created.waitForConnection(duration, null, withRelay, false)
        if (connection != null && (created.direct.get() || localOnly)) {
            // A direct or local-only link that is off the host network, or that is still waiting
            // for Connect, is torn down and reported as deferred.
            if (!created.isOnHostNetwork() || created.waitingForConnect.get()) {
                log("Link: WebRTC with $peerId came up away from the Mac's network: waiting for Connect")
                created.finish()
                return LinkDeferred(true)
            }
        }
        if (connection != null) {
            return LinkEstablished(connection)
        }
        // The checks below run in a fixed order. Waiting or a direct ICE link defers first, then
        // any ICE link counts as stalled, then rejection, then failure.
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
        // Reached when no flag is set, typically a timeout with no ICE progress.
        return LinkFailed
    }
}
