/*
 * Handles the copy action on a notification: a broadcast built here carries text to push into the
 * clipboard sync, and a tag naming the notification to dismiss afterwards.
 */
package app.androidlink.share.adapters

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.androidlink.app.AndroidLinkApp
import image.ClipText

class ShareActionReceiver : BroadcastReceiver() {

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * FLAG_UPDATE_CURRENT replaces the extras of a live PendingIntent with the same
         * requestCode, so callers need distinct request codes to keep several pending copies
         * apart.
         */
        @JvmStatic
        fun createCopyPendingIntent(application: Application, requestCode: Int, text: String, tag: String): PendingIntent = PendingIntent.getBroadcast(
            application,
            requestCode,
            Intent(application, ShareActionReceiver::class.java)
                .setAction("app.androidlink.share.COPY")
                .putExtra("text", text)
                .putExtra("tag", tag),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "app.androidlink.share.COPY") return
        // Without text, nothing is copied and the notification stays.
        val text = intent.getStringExtra("text") ?: return
        val app = context.applicationContext as AndroidLinkApp
        app.container.clipboardSync.push(ClipText(text))
        intent.getStringExtra("tag")?.let { tag ->
            context.getSystemService(NotificationManager::class.java)
                ?.cancel(tag, 8)
        }
    }
}
