package permissions

import access.message.PermissionRequest
import app.androidlink.MainActivity
import app.androidlink.actions2.MainActivityAction
import app.androidlink.app.ActionCallback
import app.androidlink.permissions.PhoneAccess
import app.disclosure.PhoneCapability

/**
 * The permissions overview's Fix (ActionDispatcher kind 14): a phone permission is asked for, else
 * its settings page opens; a linked Mac is asked to fix one of its own permissions. [onAnswer] runs
 * when the window's own request is answered, so the overview reads the states again.
 */
class PermissionsPresenter(private val activity: MainActivity, private val onAnswer: () -> Unit) {
    fun onPermission(capability: PhoneCapability) {
        val runtime = activity.runtime
        val permission = PhoneAccess.runtimePermission(capability)
        val request = runtime.permissions.requestPermissions
        // The camera, the phone's and the texts' permissions are the window's own requests (MainActivityAction kinds 1, 3 and 4).
        val kind = when (capability) { PhoneCapability.Camera -> 1; PhoneCapability.Phone -> 3; PhoneCapability.Texts -> 4; else -> null }
        // Another runtime permission is asked for in place while the window can ask; the rest open their settings screen.
        if (kind != null) MainActivityAction(activity, kind)({ _: Boolean -> onAnswer() })
        else if (permission != null && request != null) request(arrayOf(permission))
        else runtime.openSettings(PhoneAccess.settingsIntent(activity, capability))
    }

    /** Asks the Mac [mac] to open the setting of its [permission] (`access.mac-fix`). */
    fun request(mac: String, permission: PermissionRequest) {
        ActionCallback(activity.runtime, 1)(mac, permission)
    }
}
