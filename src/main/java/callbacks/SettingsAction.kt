package callbacks

import app.androidlink.settings.ui.DeviceSettingsEvent

/** The settings list's merged click lambdas, by [kind]: 14 opens notification access, 17 the permissions overview. */
class SettingsAction(private val onEvent: (DeviceSettingsEvent) -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        14 -> onEvent(DeviceSettingsEvent.OpenNotificationAccess)
        17 -> onEvent(DeviceSettingsEvent.OpenPermissions)
        else -> throw IllegalStateException("kind $kind")
    }
}
