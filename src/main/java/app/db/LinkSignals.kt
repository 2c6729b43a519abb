package app.db

import java.security.GeneralSecurityException
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/** A peer's role in a link handshake, under the name the session uses. */
typealias LinkRole = PeerKind

/** How a channel's frames travel: in order, newest only, or bulk behind the rest. */
typealias Delivery = DeliveryMode

/** A sealed message that does not open: bad tag, wrong key or too short. */
typealias AuthenticationException = GeneralSecurityException

/** A sealed frame that is too short or does not open. */
typealias BadFrameException = GeneralSecurityException

/** How a media frame may be dropped: never (Essential), a key frame, or a delta on the last key. */
enum class FrameKind { Essential, Key, Delta }

/** The lanes of a datagram queue. */
enum class MediaLane { Video, Audio }

/** `{"t":"ping"}` on the control channel; answered with a pong. */
object Ping : Signal

/** `{"t":"pong"}`, the answer to a ping. */
object Pong : Signal

/** `{"t":"unlink"}`: the peer removed this device. */
object Unlink : Signal

/**
 * The link's own control messages: ping, pong, unlink, and trust (`linked`); null for any other
 * type, which goes to the features.
 */
fun parseSignal(message: ControlMessage): Signal? = when (message.type) {
    "ping" -> Ping
    "pong" -> Pong
    "unlink" -> Unlink
    "trust" -> (message.body["linked"] as? JsonPrimitive)?.booleanOrNull?.let { TrustMessage(it) }
    else -> null
}
