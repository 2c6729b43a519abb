package services

import android.content.Context
import app.androidlink.link.adapters.LinkService
import service.SerialDescriptorFactory

/** Work on the link's foreground service from [context]; [kind] picks which (2: ask it to end the Link, as its notification's Disconnect). */
class ServiceTask(val context: Context, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> context.startService(SerialDescriptorFactory.serviceIntent(context, LinkService.ACTION_DISCONNECT))
            else -> context.startForegroundService(SerialDescriptorFactory.serviceIntent(context, LinkService.ACTION_START))
        }
    }
}
