/*
 * Runs one of three cleanup actions for a status bar notification, chosen by mode. Mode 0 clears
 * the notification's state from the listener's components. Mode 1 posts itself again as mode 2 on
 * the main handler. Any other mode drops the dispatcher entries tied to the notification key.
 */
package app.androidlink.appinfo

import android.service.notification.StatusBarNotification
import app.androidlink.notifications.adapters.LinkNotificationListener
import app.sync3.PendingKeysCoroutine

internal class NotificationTask(
    private val listener: LinkNotificationListener,
    private val sbn: StatusBarNotification,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val c2 = listener.getAppComponents()
                val linkManager = c2.sensorWatcher
                val sbnKey = sbn.key
                // remove returns null when the key had no cache entry, and that case goes only to
                // dismissKey.
                val removed = linkManager.cache.remove(sbnKey)
                if (removed == null) {
                    listener.getAppComponents().playbackController.dismissKey(sbn.key)
                } else {
                    // The ringer is unmuted only when no remaining cached entry is silent.
                    if (linkManager.cache.values.none { it.isSilent }) {
                        linkManager.owner.unmuteRingerIfNeeded()
                    }
                    val c = listener.getAppComponents()
                    val key = sbn.key
                    synchronized(c.lockManager) {
                        // Matching is by prefix, so every entry whose key begins with the
                        // notification key is removed.
                        c.lockManager.entries.keys.removeAll { it.startsWith(key) }
                    }
                    c.inputHandler.remove(key)
                }
            }
            1 -> {
                // Runs the mode 2 work on the main thread
                listener.mainHandler.post(NotificationTask(listener, sbn, 2))
            }
            else -> {
                val c = listener.getAppComponents()
                val dispatcher = c.deviceDispatcher
                val sbnKey = sbn.key
                // filterValues builds a new map, so removing from dispatcher.i below does not
                // change the key set being iterated.
                val relevant = dispatcher.i.filterValues { it.notificationKey == sbnKey }
                val toRemove = relevant.keys
                if (toRemove.isNotEmpty()) {
                    toRemove.forEach(dispatcher.i::remove)
                    dispatcher.f(PendingKeysCoroutine(toRemove, dispatcher, null))
                }
            }
        }
    }
}
