/*
 * Holds one ScreenPhase value with size, lock flag, optional cursor, point width and reconnecting
 * flag. equals, hashCode and toString cover all six fields, and cursor is compared with its own
 * equals, so two Pairs with equal parts match.
 */
package app.remote.screen

class ShowingState(
    val width: Int,
    val height: Int,
    val locked: Boolean,
    val cursor: Pair<*, *>?,
    val pointWidth: Int,
    val reconnecting: Boolean,
) : ScreenPhase {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowingState) return false
        return this.width == other.width &&
            this.height == other.height &&
            this.locked == other.locked &&
            this.cursor == other.cursor &&
            this.pointWidth == other.pointWidth &&
            this.reconnecting == other.reconnecting
    }

    override fun hashCode(): Int {
        var result = this.width.hashCode()
        result = result * 31 + this.height.hashCode()
        result = result * 31 + this.locked.hashCode()
        // A null cursor adds 0 to the hash.
        result = result * 31 + (this.cursor?.hashCode() ?: 0)
        result = result * 31 + this.pointWidth
        result = result * 31 + this.reconnecting.hashCode()
        return result
    }

    override fun toString(): String {
        // The text starts with Showing rather than the class name.
        return "Showing(width=$width, height=$height, locked=$locked, cursor=$cursor" +
            ", pointWidth=$pointWidth, reconnecting=$reconnecting)"
    }
}
