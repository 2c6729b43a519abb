package app.androidlink.phonehome

/**
 * What the phone-home header tells of the link: [ConnectedDevice], [Searching], [Away] or
 * [Disconnected] (no Mac is known).
 */
sealed interface ConnectState

/** No Mac is linked or known, so nothing is searched for. */
object Disconnected : ConnectState
