/*
 * NotificationActionInvoker lets code outside the notification listener fire an action of a posted
 * notification, optionally with reply text. replyToAction looks the notification up by key among
 * the connected listener's active notifications and picks the action by index. It then sends that
 * action's PendingIntent, with any reply filled into each remote input. If the listener,
 * notification, actions or index is missing, it returns without doing anything.
 */
package app.notifications

import android.app.PendingIntent
import android.app.RemoteInput
import android.content.Intent
import android.os.Bundle
import android.util.Log

import app.androidlink.notifications.adapters.LinkNotificationListener

class NotificationActionInvoker {
    @JvmField val value: Any?
    @Volatile @JvmField var state: Any? = null
    /**
     * This holds the connected listener service; while it is null, replyToAction does nothing.
     */
    @Volatile @JvmField var listener: Any? = null
    /** An interruption filter to apply once the listener connects; null when none is queued. */
    @Volatile @JvmField var coordinator: Any? = null
    /** Run when the listener connects (the relay then sends every Mac its snapshot). */
    @JvmField var items: Any? = null

    constructor(value: Any?) {
        this.value = value
    }

    fun replyToAction(index: Int, key: String, reply: String?) {
        val service = listener as LinkNotificationListener?
        if (service != null) {
            // Any exception while reading active notifications is treated as the notification not
            // being found.
            val notification = runCatching {
                service.activeNotifications?.firstOrNull { it.key == key }
            }.getOrNull()
            if (notification != null) {
                val actions = notification.notification.actions
                if (actions != null) {
                    val action = actions.getOrNull(index)
                    if (action != null) {
                        val intent = Intent()
                        val remoteInputs = action.remoteInputs
                        // Reply text is attached only when the action has remote inputs, and the
                        // same text is stored under each input's result key.
                        if (reply != null && remoteInputs != null && remoteInputs.isNotEmpty()) {
                            val results = Bundle()
                            for (input in remoteInputs) {
                                results.putCharSequence(input.resultKey, reply)
                            }
                            RemoteInput.addResultsToIntent(remoteInputs, intent, results)
                        }
                        try {
                            val actionIntent = action.actionIntent
                            if (actionIntent != null) {
                                actionIntent.send(service, 0, intent)
                            }
                        } catch (e: PendingIntent.CanceledException) {
                            Log.i("NotificationListener", "Action " + index + " of " + key + " is no longer there")
                        }
                    }
                }
            }
        }
    }
}
