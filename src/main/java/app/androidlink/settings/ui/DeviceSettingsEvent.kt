package app.androidlink.settings.ui

import app.androidlink.mac.KeyboardChoice
import app.androidlink.texts.SettingsSection
import app.display2.ViewerSettings
import app.input.InputMode
import sa.StatusCode

/** What the user does on the device settings screen (handled by DeviceSettingsPresenter). */
sealed interface DeviceSettingsEvent {
    data class ViewerChanged(val settings: ViewerSettings) : DeviceSettingsEvent
    data class SyncClipboardChanged(val enabled: Boolean) : DeviceSettingsEvent
    data class ReceiveSharesChanged(val enabled: Boolean) : DeviceSettingsEvent
    data class LiveStatsChanged(val enabled: Boolean) : DeviceSettingsEvent
    data class StatsNumberSelected(val number: StatusCode) : DeviceSettingsEvent
    data class UseRelayChanged(val enabled: Boolean) : DeviceSettingsEvent
    data class ShareReportsChanged(val enabled: Boolean) : DeviceSettingsEvent
    data class SectionSelected(val section: SettingsSection) : DeviceSettingsEvent
    data class NotificationsOnMacChanged(val enabled: Boolean) : DeviceSettingsEvent
    data class MediaOnMacChanged(val enabled: Boolean) : DeviceSettingsEvent
    data class InputSelected(val input: InputMode) : DeviceSettingsEvent
    data class RemoteKeyboardSelected(val keyboard: KeyboardChoice) : DeviceSettingsEvent
    /** Forget the Mac with this fingerprint (hex). */
    data class ForgetMac(val id: String) : DeviceSettingsEvent
    /** Connect the Mac with this fingerprint (hex). */
    data class ConnectMac(val hex: String) : DeviceSettingsEvent
    /** Open the sound page of the Mac with this fingerprint (hex). */
    data class OpenMacSound(val id: String) : DeviceSettingsEvent
    /** Open the do-not-disturb page of the Mac with this fingerprint (hex); the window's navigator shows it. */
    data class OpenDnd(val id: String) : DeviceSettingsEvent
    data object OpenNotificationAccess : DeviceSettingsEvent
    /** Open the permissions overview; the window's navigator shows it. */
    data object OpenPermissions : DeviceSettingsEvent
    data object TurnOnPointer : DeviceSettingsEvent
    data object ChooseKeyboard : DeviceSettingsEvent
    data object About : DeviceSettingsEvent
    data object OpenStats : DeviceSettingsEvent
    data object Back : DeviceSettingsEvent
}
