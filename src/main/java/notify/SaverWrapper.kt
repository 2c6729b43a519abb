package notify

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.androidlink.R
import app.androidlink.find.adapters.RingActivity
import app.androidlink.find.adapters.RingStopReceiver

/** The ring notification's channel: its id and the request code of its intents. */
data class RingConfig(val channelId: String = "find", val requestCode: Int = 9)

/** Builds the notifications of the find-my-phone ring. */
class SaverWrapper(val context: Context) {
    /**
     * The ringing notification for a ring asked for by [name]: high priority, an alarm, shown full
     * screen over the lock screen (RingActivity), with a Stop action (RingStopReceiver).
     */
    fun buildRingNotification(name: String, config: RingConfig): Notification {
        val manager = context.getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(
            NotificationChannel(config.channelId, context.getString(R.string.find_ring_channel), NotificationManager.IMPORTANCE_HIGH),
        )
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val show = PendingIntent.getActivity(
            context, config.requestCode,
            Intent(context, RingActivity::class.java).putExtra("name", name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            flags,
        )
        val stop = PendingIntent.getBroadcast(context, config.requestCode, Intent(context, RingStopReceiver::class.java), flags)
        return NotificationCompat.Builder(context, config.channelId)
            .setSmallIcon(R.drawable.ic_android_link_small)
            .setContentTitle(context.getString(R.string.find_ring_channel))
            .setContentText(name)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setOngoing(true)
            .setContentIntent(show)
            .setFullScreenIntent(show, true)
            .addAction(0, context.getString(R.string.find_ring_stop), stop)
            .build()
    }
}
