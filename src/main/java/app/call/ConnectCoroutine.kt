/*
 * Kind 0 connects a new session for the pending call; any other kind reconnects it instead.
 */
package app.call

import app.androidlink.coroutines.SessionHolder

class ConnectCoroutine(private val kind: Int, private val manager: SessionHolder, private val call: PendingCall) {
    suspend fun run() {
        when (kind) {
            0 -> manager.connectSession(call)
            else -> manager.reconnect(call)
        }
    }
}
