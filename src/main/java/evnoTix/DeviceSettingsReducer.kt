/*
 * Applies one DeviceSettingsEvent to a settings value and returns an updated copy, as a function
 * object that takes the current state and gives back the new one. Case 0 works on ViewerSettings.
 * Every other case works on LinkSettings and copies a single field from the matching event
 * subtype. The caller must pair caseIndex with both the event subtype and the receiver type,
 * because each branch casts unchecked and a mismatch throws ClassCastException.
 */
package evnoTix

import app.androidlink.settings.ui.DeviceSettingsEvent
import app.linksettings.LinkSettings
import app.display2.ViewerSettings

// caseIndex selects which event value is copied into the received state.
class DeviceSettingsReducer(
    private val event: DeviceSettingsEvent,
    private val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The event carries a whole ViewerSettings, but swipeHintSeen is taken from the
                // current state, so a viewer change never resets that flag.
                val current = receiver as ViewerSettings
                val selected = (event as DeviceSettingsEvent.ViewerChanged).settings
                return selected.copy(
                    swipeHintSeen = current.swipeHintSeen,
                )
            }

            1 -> {
                // Cases 1 to 8 differ only in which field and event subtype they use; copy keeps
                // every other LinkSettings field as it was.
                val current = receiver as LinkSettings
                return current.copy(
                    remoteKeyboard = (event as DeviceSettingsEvent.RemoteKeyboardSelected).keyboard,
                )
            }

            2 -> {
                val current = receiver as LinkSettings
                return current.copy(
                    notificationsOnMac = (event as DeviceSettingsEvent.NotificationsOnMacChanged).enabled,
                )
            }

            3 -> {
                val current = receiver as LinkSettings
                return current.copy(
                    mediaOnMac = (event as DeviceSettingsEvent.MediaOnMacChanged).enabled,
                )
            }

            4 -> {
                val current = receiver as LinkSettings
                return current.copy(
                    syncClipboard = (event as DeviceSettingsEvent.SyncClipboardChanged).enabled,
                )
            }

            5 -> {
                val current = receiver as LinkSettings
                return current.copy(
                    receiveShares = (event as DeviceSettingsEvent.ReceiveSharesChanged).enabled,
                )
            }

            6 -> {
                val current = receiver as LinkSettings
                return current.copy(
                    liveStats = (event as DeviceSettingsEvent.LiveStatsChanged).enabled,
                )
            }

            7 -> {
                val current = receiver as LinkSettings
                return current.copy(
                    statsNumber = (event as DeviceSettingsEvent.StatsNumberSelected).number,
                )
            }

            8 -> {
                val current = receiver as LinkSettings
                return current.copy(
                    useRelay = (event as DeviceSettingsEvent.UseRelayChanged).enabled,
                )
            }

            else -> {
                // Any caseIndex outside 0..8, negative ones included, lands here and expects a
                // ShareReportsChanged event.
                val current = receiver as LinkSettings
                return current.copy(
                    shareReports = (event as DeviceSettingsEvent.ShareReportsChanged).enabled,
                )
            }
        }
    }
}
