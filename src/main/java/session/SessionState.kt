package session

/** What the Mac's display session allows now: whether the phone's touches drive the Mac (DispatchLambda kind 15). */
data class SessionState(val touchEnabled: Boolean)
