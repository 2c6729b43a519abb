package app.androidlink.calllog

import app.androidlink.messages2.MessageNotification
import app.androidlink.notifications.adapters.LinkNotificationListener

/**
 * Work handed to the main thread; [kind] picks the job, [target] is its owner. Kind 28: a chat
 * read off a posted notification ([payload], a [MessageNotification]) is delivered through the
 * listener's chats link (stored, and sent to the linked computers).
 */
class DeferredTask(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            28 -> (target as LinkNotificationListener).getAppComponents().chatsLink.deliver(payload as MessageNotification)
            else -> throw IllegalArgumentException("no deferred job of kind $kind")
        }
    }
}
