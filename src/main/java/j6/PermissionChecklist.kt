package j6

import access.message.SettingsScreen
import android.app.Activity
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.disclosure.GrantAction
import app.disclosure.NoGrantNeeded
import app.disclosure.PermissionItem
import app.disclosure.PermissionKind
import app.disclosure.PermissionLabel

/** The rows of the phone's permission checklist for [activity] (ActionAdapter kind 6 builds them). */
class PermissionChecklist(val activity: Activity) {
    fun isNotificationAccessGranted(): Boolean =
        activity.packageName in NotificationManagerCompat.getEnabledListenerPackages(activity)

    fun isAccessibilityEnabled(): Boolean =
        Settings.Secure.getString(activity.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
            ?.contains(activity.packageName) == true

    /** A row granted on a system settings page. */
    fun settingsItem(kind: PermissionKind, granted: Boolean, screen: SettingsScreen): PermissionItem =
        permissionItem(kind, granted, GrantAction.OpenSettings(screen))

    companion object {
        /** A granted row needs nothing more; otherwise its tap runs [action]. */
        fun permissionItem(kind: PermissionKind, granted: Boolean, action: GrantAction): PermissionItem =
            PermissionItem(PermissionLabel(kind), if (granted) NoGrantNeeded else action)
    }
}
