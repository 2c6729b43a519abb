package app.androidlink.calllog

import android.hardware.usb.UsbAccessory
import app.androidlink.app.AppContainer
import app.androidlink.link.application.LinkHandshake
import app.androidlink.messages2.MessageNotification
import app.androidlink.notifications.adapters.LinkNotificationListener
import app.db.PeerKind
import app.transport.Transport
import com.google.android.gms.internal.measurement.lf_2
import kotlinx.coroutines.launch

/**
 * Work handed to the main thread; [kind] picks the job, [target] is its owner. Kind 28: a chat
 * read off a posted notification ([payload], a [MessageNotification]) is delivered through the
 * listener's chats link (stored, and sent to the linked computers). Kind 25: a link that came up over
 * WebRTC ([payload], a [Transport]) runs its session through the container's ([target]) link engine,
 * this phone being the device side, as over a dialled stream. Kind 7: the stream link over a USB
 * accessory's descriptor ([payload], accessory to descriptor) let it go: it leaves the holder's
 * ([target], an lf_2) descriptors, unless a later attach of that accessory replaced it.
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
            7 -> (payload as Pair<*, *>).let { (accessory, descriptor) ->
                (target as lf_2).n.remove(lf_2.p(accessory as UsbAccessory), descriptor)
            }
            28 -> (target as LinkNotificationListener).getAppComponents().chatsLink.deliver(payload as MessageNotification)
            else -> throw IllegalArgumentException("no deferred job of kind $kind")
        }
    }
}
