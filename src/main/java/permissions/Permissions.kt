package permissions

import access.message.AccessKind
import android.app.NotificationManager
import app.androidlink.app.PermissionRequests

/** The phone's accesses that are granted on a system page rather than by a runtime dialog. */
object Permissions {
    /** Whether the phone grants [kind] to this app now (only Do Not Disturb is known here). */
    fun granted(requests: PermissionRequests, kind: AccessKind): Boolean = when (kind) {
        AccessKind.DoNotDisturb -> requests.context.getSystemService(NotificationManager::class.java)?.isNotificationPolicyAccessGranted == true
        else -> false
    }

    /** Asks for [kind] through [ask] (the disclosure, then the system page) unless it is granted already. */
    fun request(requests: PermissionRequests, kind: AccessKind, ask: () -> Any?) {
        if (!granted(requests, kind)) ask()
    }
}
