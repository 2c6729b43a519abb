package app.androidlink.texts

import app.androidlink.mac.KeyboardChoice
import app.display2.ViewerSettings
import app.input.InputMode
import pointer.PointerDevice
import sa.StatusCode
import settingsui.MacRow

/**
 * The device settings screen's state, as DeviceSettingsPresenter builds it. The Mac-dependent
 * options are null while no Mac is linked.
 */
data class DeviceSettingsUiState(
    val section: SettingsSection,
    val viewer: ViewerSettings,
    val macs: List<MacRow>,
    val notificationsOnMac: Boolean?,
    val syncClipboard: Boolean?,
    val receiveShares: Boolean?,
    /** Notifications go to the Mac but the phone has not given notification access. */
    val notificationsNeedAccess: Boolean,
    val mediaOnMac: Boolean?,
    val mediaNeedsAccess: Boolean,
    val touchInput: PointerDevice?,
    val liveStats: Boolean?,
    val statsNumber: StatusCode,
    val input: InputMode,
    val remoteKeyboard: KeyboardChoice,
    val useRelay: Boolean,
    val shareReports: Boolean,
    val isPrimary: Boolean,
) {
    /** The settings list's notice: notifications or media go to the Mac without notification access. */
    val notice: String? get() = if (notificationsNeedAccess || mediaNeedsAccess) "Notification access is off" else null
}
