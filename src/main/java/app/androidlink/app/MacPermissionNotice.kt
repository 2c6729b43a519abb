package app.androidlink.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.androidlink.R

/**
 * Tells the user that the Mac [send] names needs an access on this phone (ActionCallback's last
 * kind): a notification on channel `mac_permission`, one per Mac, that opens [send]'s intent, or
 * the app when there is none.
 */
class MacPermissionNotice(private val application: Application) {
    fun send(macName: String, intent: Intent?) {
        val manager = application.getSystemService(NotificationManager::class.java) ?: return
        manager.createNotificationChannel(NotificationChannel("mac_permission", application.getString(R.string.mac_permission_channel), NotificationManager.IMPORTANCE_DEFAULT))
        val open = (intent ?: application.packageManager.getLaunchIntentForPackage(application.packageName))
            ?.let { PendingIntent.getActivity(application, macName.hashCode(), it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE) }
        val notification = NotificationCompat.Builder(application, "mac_permission")
            .setSmallIcon(R.drawable.ic_android_link_small)
            .setColor(application.getColor(R.color.notification_accent))
            .setContentTitle(application.getString(R.string.mac_permission_title, macName))
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        runCatching { manager.notify("mac_permission", macName.hashCode(), notification) }
    }
}

/** Opens MainActivity on [disclosure]'s explanation (its DISCLOSE extra), which then leads to the setting. */
fun app.androidlink.MainActivity.Companion.settingsIntent(context: android.content.Context, disclosure: app.disclosure.PermissionDisclosure): Intent =
    Intent(context, app.androidlink.MainActivity::class.java)
        .putExtra("app.androidlink.extra.DISCLOSE", disclosure.name)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
