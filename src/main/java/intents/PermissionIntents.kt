package intents

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import permissions.Permission

/** The system settings page that grants a [Permission] to this app. */
object PermissionIntents {
    fun create(context: Context, permission: Permission): Intent = when (permission) {
        Permission.AllFiles -> Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + context.packageName))
    }
}
