/*
 * A remote message that carries a PIN string and a remember flag, and is compared by value over
 * both fields.
 */
package app.androidlink.mac

import kotlinx.serialization.Serializable

/** Carries a PIN and whether it should be remembered. */
@Serializable
class Pin(val pin: String, val remember: Boolean) : RemoteMessage {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pin) return false
        if (pin != other.pin) return false
        if (remember != other.remember) return false
        return true
    }

    /**
     * Combines the two field hashes with multiplier 31, so that equal Pins get equal hashes, as
     * equals requires.
     */
    override fun hashCode(): Int {
        var result = pin.hashCode()
        result = 31 * result + remember.hashCode()
        return result
    }

    override fun toString(): String = "Pin(pin=$pin, remember=$remember)"
}
