package app.androidlink.coroutines

import a9.NotificationRelay
import android.service.notification.NotificationListenerService
import app.androidlink.support2.AppHelper
import a9.iconBytes
import a9.versionOf
import app.db.Fingerprint
import app.db.LinkPeer
import app.messaging.filter.AppIconKey
import app.messaging.filter.Dismiss
import app.messaging.filter.IconAsk
import app.messaging.filter.MessageAction
import app.messaging.filter.NotificationCodec
import app.notifications.NotificationActionInvoker
import app.platform.ShareCallbacks

/**
 * R8-merged message callback `(peer, message)`, picked by [kind]:
 * 1: the notification relay's inbound messages from a Mac: `notif.dismiss` cancels the phone's
 *    notification, `notif.action` runs one of its actions (with the typed reply), `app.icon.ask`
 *    answers with the asked apps' icons (`app.icon`).
 */
class MessageCallback(@JvmField val kind: Int, @JvmField val target: Any?) : (LinkPeer, Any?) -> Any? {
    override fun invoke(peer: LinkPeer, message: Any?): Any? {
        when (kind) {
            1 -> {
                val relay = target as NotificationRelay
                when (message) {
                    is Dismiss -> {
                        val listener = (relay.listenerHolder as NotificationActionInvoker).listener as NotificationListenerService?
                        // A key that is gone already (or a listener that is not bound) changes nothing.
                        if (listener != null) {
                            runCatching { listener.cancelNotification(message.key) }
                        }
                    }
                    is MessageAction -> (relay.store as NotificationActionInvoker).replyToAction(message.index, message.key, message.text)
                    is IconAsk -> {
                        val icons = relay.stateDir as AppHelper
                        @Suppress("UNCHECKED_CAST")
                        val sent = (relay.peerKeys as LinkedHashMap<Fingerprint, MutableSet<AppIconKey>>)
                            .getOrPut(Fingerprint(peer.fingerprint)) { LinkedHashSet() }
                        // At most 64 apps a request, each once; an app not installed is skipped.
                        for (app in message.apps.map { it.app }.distinct().take(64)) {
                            val version = icons.versionOf(app) ?: continue
                            val key = AppIconKey(version, app)
                            val bytes = icons.iconBytes(key) ?: continue
                            val icon = NotificationCodec.iconMessage(key, bytes, null) ?: continue
                            // Only icons that were sent are recorded.
                            if (ShareCallbacks.sendToPeer(relay.link as app.androidlink.link.LinkHost, peer.fingerprint, NotificationCodec, icon)) {
                                sent.add(key)
                            }
                        }
                    }
                    else -> Unit
                }
            }
            else -> throw IllegalArgumentException("no MessageCallback kind $kind")
        }
        return Unit
    }
}
