package app.androidlink.texts

import app.androidlink.mac.KeyboardChoice
import app.display2.ViewerSettings
import app.input.InputMode
import platform.HostOs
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

    /** The page the settings layout shows: the chosen section's (SettingsScaffoldContent). */
    val page: SettingsSection get() = section

    /** The touch input page's value: the input mode, only while a Mac holds the phone's pointer. */
    val detail: InputMode? get() = if (touchInput != null) input else null

    /** The shortcut layout the touch input page offers: the Mac's while the Mac keyboard is chosen. */
    val options: HostOs get() = if (remoteKeyboard == KeyboardChoice.Mac) HostOs.Mac else HostOs.Pc

    /** Texts are listed for the phone's primary user only (other users are kept from texts by default). */
    val textsEnabled: Boolean get() = isPrimary
}
