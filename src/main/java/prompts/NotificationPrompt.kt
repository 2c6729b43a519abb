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
    /**
     * Whether the system dialog may still be shown: on Android 13+, the first time, or after one
     * refusal while the system still offers a rationale; after that only the settings screen can grant it.
     */
    fun canAsk(): Boolean = Build.VERSION.SDK_INT >= 33 &&
        (!settings.askedNotifications || activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS))

    suspend fun request(): Boolean {
        if (canAsk()) {
            settings.askedNotifications = true
            return ask()
        }
        openSettings()
        return false
    }
}
