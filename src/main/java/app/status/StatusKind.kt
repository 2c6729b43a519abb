package app.status

/** A linked device's status as its status line tells it (ui/status/StatusText). */
sealed interface StatusKind

/** Linked now. */
data object ConnectedStatus : StatusKind

/** The link dropped and is being made again. */
data object ReconnectingStatus : StatusKind

/** The link is turned off. */
data object DisabledStatus : StatusKind

/** Not reachable since [since] (epoch ms); the line tells how long ago it was last seen. */
data class Blocked(val since: Long) : StatusKind
