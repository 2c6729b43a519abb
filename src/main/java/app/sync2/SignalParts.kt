package app.sync2

import app.androidlink.link.Opened
import app.androidlink.link.SequenceCounter
import app.androidlink.link.SignalCipher
import app.db.Fingerprint
import app.db.Tagged
import app.events.SyncListener

/**
 * One paired device's signal inbox as [SignalSync] keeps it: the channel both sides name
 * ([peerId], `signals/{peerId}`), the cipher that seals and opens the signals, the outbound
 * sequence [counter] and the inbound replay floor ([listener]).
 */
class HostPresenterTask(
    val peerId: String,
    val cipher: SignalCipher,
    val counter: SequenceCounter,
    val listener: SyncListener,
)

/** Seals [signal] with sequence [sequence] and send time [now] (ms). */
fun SignalCipher.encode(signal: Tagged, sequence: Long, now: Long): ByteArray = encodeSignal(signal, sequence, now)

/** Opens a signal the peer sealed; throws [app.db.DecryptException] if it does not open. */
fun SignalCipher.decode(bytes: ByteArray): Opened = decodeSignal(bytes)

val Opened.sequence: Long get() = counter
val Opened.timestamp: Long get() = timestampMs

/** Sends [signal] to [peer] (a fingerprint hex) through the account's signal inbox. */
fun SignalSync.handleLinkSignal(peer: String, signal: Tagged) {
    onPeerRemoved(Fingerprint(peer), signal)
}
