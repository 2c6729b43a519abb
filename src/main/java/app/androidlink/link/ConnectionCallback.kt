/*
 * Hands each new transport to the owner's main handler inside a DeferredTask, so the connection is
 * handled on that handler's thread.
 */
package app.androidlink.link

import app.androidlink.app.AppContainer
import app.androidlink.calllog.DeferredTask
import app.db.Fingerprint
import app.transport.Transport

class ConnectionCallback(
    val owner: AppContainer,
) : (Fingerprint, Transport) -> Unit {

    override fun invoke(fingerprint: Fingerprint, connection: Transport) {
        owner.mainHandler.post(DeferredTask(25, owner, connection))
    }
}
