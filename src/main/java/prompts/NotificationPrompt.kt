package prompts

import android.Manifest
import android.app.Activity
import android.os.Build
import app.androidlink.app.AppSettings

/**
 * Asks for notification permission the way the platform allows: the system dialog ([ask]) on
 * Android 13+ while the app may still show it, else the app's notification settings ([openSettings]).
 * The first ask is remembered in [settings].
 */
class NotificationPrompt(
    val activity: Activity,
    val settings: AppSettings,
    val ask: suspend () -> Boolean,
    val openSettings: () -> Unit,
) {
    suspend fun request(): Boolean {
        if (Build.VERSION.SDK_INT < 33) {
            openSettings()
            return false
        }
        val firstAsk = !settings.askedNotifications
        // After one refusal the dialog is only shown while the system still offers a rationale;
        // after that only the settings screen can grant it.
        if (firstAsk || activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            settings.askedNotifications = true
            return ask()
        }
        openSettings()
        return false
    }
}
