package app.androidlink.app

import android.content.Context
import android.content.Intent

/**
 * The link's foreground service (LinkService): started while an activity is started, and kept
 * after it stops while a link or a session is active.
 */
class ForegroundLink(
    val context: Context,
    val links: LinkState,
    val activeSession: () -> Boolean,
) {
    var activityStarted = false
    var restartPending = false
    var bound = false
    var started = false

    fun intent(action: String): Intent =
        Intent(action).setClassName(context.packageName, "app.androidlink.link.adapters.LinkService")

    fun start() {
        restartPending = false
        runCatching { context.startForegroundService(intent("app.androidlink.link.START")) }
            .onSuccess { started = true }
    }

    fun rebind() {
        // The service binds nothing; a rebind restarts it so it picks up the activity again.
        start()
    }

    fun stop() {
        context.stopService(intent("app.androidlink.link.START"))
        started = false
        bound = false
    }

    fun hasActiveLink(): Boolean = links.connected.value

    fun hasActiveSession(): Boolean = activeSession()
}
