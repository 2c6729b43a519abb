package app.androidlink.texts

import app.androidlink.mac.KeyboardChoice
import app.display2.ViewerSettings
import app.input.InputMode
import sa.StatusCode
import pointer.PointerDevice

/**
 * What the device settings screen shows (built by DeviceSettingsPresenter). The Mac options are
 * null while no Mac is linked; the two warnings say an option is on while notification access is
 * missing.
 */
data class DeviceSettingsUiState(
    val section: SettingsSection,
    val display: ViewerSettings,
    val macs: List<LinkedMac>,
    val notificationsOnMac: Boolean?,
    val syncClipboard: Boolean?,
    val receiveShares: Boolean?,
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
    /** The page drawn is the selected section. */
    val page: SettingsSection get() = section
}
