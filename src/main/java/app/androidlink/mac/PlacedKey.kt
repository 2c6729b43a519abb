/*
 * Value holder for one placed key: a MacKeyCap plus float x, y, width, height and notch, all
 * compared and hashed by value.
 */
package app.androidlink.mac

/** One placed key: its cap plus its position, size and notch. */
class PlacedKey(val cap: MacKeyCap, val x: Float, val y: Float, val width: Float, val height: Float, val notch: Float) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlacedKey) return false
        if (cap != other.cap) return false
        // Floats are compared with compareTo rather than ==. This makes NaN equal NaN and makes
        // 0.0f differ from -0.0f, which keeps equals consistent with Float.hashCode.
        if (x.compareTo(other.x) != 0) return false
        if (y.compareTo(other.y) != 0) return false
        if (width.compareTo(other.width) != 0) return false
        if (height.compareTo(other.height) != 0) return false
        if (notch.compareTo(other.notch) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = cap.hashCode()
        result = 31 * result + x.hashCode()
        result = 31 * result + y.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + notch.hashCode()
        return result
    }

    override fun toString(): String = "PlacedKey(cap=$cap, x=$x, y=$y, width=$width, height=$height, notch=$notch)"
}
