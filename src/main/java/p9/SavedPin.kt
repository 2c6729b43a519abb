package p9

import kotlinx.serialization.Serializable
import app.androidlink.mac.PinHash
import app.androidlink.mac.PinHashSerializer

/**
 * A saved PIN, kept as its hash together with the entries remembered for it.
 *
 * [remembered] is optional when decoding and defaults to an empty map.
 */
@Serializable
data class SavedPin(
    @Serializable(with = PinHashSerializer::class)
    val hash: PinHash,
    val remembered: Map<String, Long> = emptyMap(),
) {
    /** The same PIN remembered for [remembered] (viewer fingerprint to expiry). */
    fun withRemembered(remembered: Map<String, Long>): SavedPin = copy(remembered = remembered)
}
