/*
 * Session state for PIN entry on a Mac, with tries left, lockout timing, a checking flag and a
 * count of wrong entries.
 */
package throttle

internal data class PinState(
    val mac: String,
    val triesLeft: Int?,
    val nextWaitMs: Long?,
    val lockedUntil: Long?,
    val checking: Boolean,
    val wrong: Int,
    ) : State {
    override fun toString(): String =
        "Pin(mac=$mac, triesLeft=$triesLeft, nextWaitMs=$nextWaitMs, lockedUntil=$lockedUntil, checking=$checking, wrong=$wrong)"
}
