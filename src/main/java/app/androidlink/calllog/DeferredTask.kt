package app.androidlink.calllog

import app.androidlink.app.AppContainer
import app.androidlink.link.application.LinkHandshake
import app.androidlink.messages2.MessageNotification
import app.androidlink.notifications.adapters.LinkNotificationListener
import app.db.PeerKind
import app.transport.Transport
import kotlinx.coroutines.launch

/**
 * Work handed to the main thread; [kind] picks the job, [target] is its owner. Kind 28: a chat
 * read off a posted notification ([payload], a [MessageNotification]) is delivered through the
 * listener's chats link (stored, and sent to the linked computers). Kind 25: a link that came up over
 * WebRTC ([payload], a [Transport]) runs its session through the container's ([target]) link engine,
 * this phone being the device side, as over a dialled stream.
 */
class DeferredTask(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            25 -> (target as AppContainer).let { container ->
                container.scope.launch {
                    val links = container.linkManager
                    val identity = links.awaitIdentity()
                    links.connectorLinks.createLink(
                        payload as Transport,
                        LinkHandshake(PeerKind.Device, links.crypto, identity, links.config) { links.publishDeviceStates() },
                    )
                }
            }
            28 -> (target as LinkNotificationListener).getAppComponents().chatsLink.deliver(payload as MessageNotification)
            else -> throw IllegalArgumentException("no deferred job of kind $kind")
        }
    }
}
