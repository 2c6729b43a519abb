package app.linksettings

import app.androidlink.mac.KeyboardChoice
import app.androidlink.mac.MacKeyboardPlace
import app.db.DeviceRole
import app.input.ChipConfig
import app.input.InputMode
import app.model.DndSettings
import sa.StatusCode

/** The link's settings. */
data class LinkSettings(
    val notificationsOnMac: Boolean,
    val mediaOnMac: Boolean,
    val mutedApps: Set<String>,
    val syncClipboard: Boolean,
    val receiveShares: Boolean,
    val shareScreen: Boolean,
    val seenApps: Map<String, String>,
    val openedAppInfo: Boolean,
    val askedNotifications: Boolean,
    val liveStats: Boolean,
    val statsNumber: StatusCode,
    val disconnected: Boolean,
    val useRelay: Boolean,
    /** The chosen input mode; null when none was chosen. */
    val input: InputMode?,
    /** When [input] was chosen. */
    val inputAt: Long,
    val remoteSound: Boolean,
    val remotePinRemember: Boolean,
    val remoteKeyboard: KeyboardChoice,
    val remoteTabAt: Float,
    val macKeyboardLandscape: MacKeyboardPlace,
    val macKeyboardPortrait: MacKeyboardPlace,
    val autoMac: String?,
    val shareReports: Boolean,
    val dnd: Map<String, DndSettings>,
    val keysOnPhone: Set<String>,
    val bubbleOff: Set<String>,
    /** Whether the device onboarding was finished. */
    val onboarded: Boolean = false,
    /** Whether the link starts with the phone (the feature setup step's open at login). */
    val autoConnect: Boolean = true,
    val keepScreenOn: Boolean = false,
    val showPreview: Boolean = false,
) {
    /** The notifications setting a newly paired computer starts with. */
    val enabled: Boolean get() = notificationsOnMac
    /** Restricted settings count as allowed once the user opened the app's info page for them. */
    val restrictedSettingsAllowed: Boolean get() = openedAppInfo
    /** The same settings under the names other callers read. */
    val keyboardChoice: KeyboardChoice get() = remoteKeyboard

    /** The keyboard the remote screen shows ([remoteKeyboard]). */
    val keyboard: KeyboardChoice get() = remoteKeyboard
    val defaultRemoteKeyboard: KeyboardChoice get() = remoteKeyboard
    val tabPosition: Float get() = remoteTabAt
    val macKeyboardPlaceLandscape: MacKeyboardPlace get() = macKeyboardLandscape
    val macKeyboardPlacePortrait: MacKeyboardPlace get() = macKeyboardPortrait
    val relayEnabled: Boolean get() = useRelay
    val crashReports: Boolean get() = shareReports
    /** Whether the Mac offers the phone's notifications with their actions ([notificationsOnMac]). */
    val actionsEnabled: Boolean get() = notificationsOnMac

    /** [mode] chosen now as the input (the device's role does not change what is stored). */
    fun withInput(device: DeviceRole, mode: InputMode): LinkSettings = copy(input = mode, inputAt = System.currentTimeMillis())

    /** The input mode with its stamp; without a chosen mode, the trackpad on a phone and the mouse otherwise. */
    fun inputFor(kind: DeviceRole): ChipConfig {
        // With no chosen mode, a phone falls back to the trackpad and every other role to the
        // mouse.
        val back = input ?: if (kind == DeviceRole.Phone) InputMode.Trackpad else InputMode.Mouse
        // The stored stamp is kept even when the mode is a fallback, so it is whatever inputAt
        // holds.
        return ChipConfig(back, inputAt)
    }
}
