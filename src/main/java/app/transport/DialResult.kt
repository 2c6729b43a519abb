package app.transport

/** How dialling one Mac ended. */
sealed interface DialResult {
    /** A transport is up; the link handshake runs over it next. */
    class Connected(val transport: Transport) : DialResult

    /** No path to the Mac was found. */
    object Unreachable : DialResult

    /** The Mac refused the link. */
    object Refused : DialResult

    /** The Mac is linked elsewhere right now. */
    object Busy : DialResult

    /** The Mac wants to be linked by hand, or is away from this phone's network. */
    class Declined(val awayFromHome: Boolean) : DialResult
}
