package app.androidlink.app

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether a Mac may ask to show its display here: the requests come as notifications on channel
 * `display`, so this is granted while notifications and that channel are on. [opened] is the
 * display the user opened.
 */
class DisplayAccess(val context: Context) {
    val granted = MutableStateFlow(false)
    val opened = MutableStateFlow<String?>(null)

    fun isGranted(): Boolean {
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) {
            return false
        }
        val channel = manager.getNotificationChannel("display")
        return channel == null || channel.importance != NotificationManagerCompat.IMPORTANCE_NONE
    }

    fun open(id: String) {
        opened.value = id
    }
}
