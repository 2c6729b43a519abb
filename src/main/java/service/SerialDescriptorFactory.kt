package service

import android.content.Context
import android.content.Intent
import app.androidlink.link.adapters.LinkService as LinkForegroundService

/** The screen capture's calls to the link service (screencast.ScreenCapture). */
object SerialDescriptorFactory {
    /** An intent to the link service with [action]. */
    fun serviceIntent(context: Context, action: String): Intent = LinkForegroundService.intent(context, action)

    /** The capture ended or never began: the running link service drops its media-projection type (a camera stays). */
    fun endProjection() = LinkForegroundService.withInstance { LinkForegroundService.releaseForegroundTypes(it, 2) }
}
