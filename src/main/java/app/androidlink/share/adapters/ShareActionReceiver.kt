package app.androidlink.share.adapters

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.androidlink.app.AndroidLinkApp
import image.ClipText

class ShareActionReceiver : BroadcastReceiver() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored.
        if (intent.action != "app.androidlink.share.COPY") return
        // Without a "text" extra nothing is copied, and the notification is left in place.
        val text = intent.getStringExtra("text") ?: return
        val app = context.applicationContext as AndroidLinkApp
        app.container.clipboardSync.push(ClipText(text))
        // The notification is cancelled only when a tag was sent, using that tag with id 8.
        intent.getStringExtra("tag")?.let { tag ->
            context.getSystemService(NotificationManager::class.java)
                ?.cancel(tag, 8)
        }
    }
}
