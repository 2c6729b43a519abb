/*
 * Refreshes by logging in when the holder is zero, and otherwise by reading session end times from
 * the transport.
 */
package app.sync2

class PresenceRefreshTask(
    val interactiveDisplayHolder: Int,
    private val credentials: RelayLogin
) {
    suspend fun refresh(): Any? {
        return when (interactiveDisplayHolder) {
            0   -> {
                credentials.login()
                Unit
            }
            else -> credentials.transport.readSessionsEndedAt()
        }
    }
}
