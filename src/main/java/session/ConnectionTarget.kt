package session

/** Where the remote desktop's link to the Mac stands, as the remote input screen routes it. */
sealed interface ConnectionTarget {
    /** A display of [deviceName] shows as [display] at [width]×[height]. */
    data class Connected(val display: String, val width: Int, val height: Int) : ConnectionTarget

    /** The Mac stopped the stream for [reason]. */
    data class Disconnected(val reason: String) : ConnectionTarget

    /** The Mac is being asked for its displays. */
    data object Connecting : ConnectionTarget

    /** The Mac stopped the stream for [reason] and needs a permission on its side first. */
    data class Error(val reason: String) : ConnectionTarget
}
