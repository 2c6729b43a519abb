package app.androidlink.handlers

import app.androidlink.access.ui.FeatureSetupEvent
import app.androidlink.dnd.ui.DndEvent
import app.androidlink.link.ui.PhoneHomeEvent
import app.androidlink.remote.ui.RemoteScreenEvent
import app.androidlink.settings.ui.DeviceSettingsEvent
import app.androidlink.settings.ui.MessageHistoryEvent
import app.androidlink.settings.ui.TextsEvent
import app.androidlink.sound.ui.MacSoundEvent
import app.androidlink.tvremote.ui.TvRemoteEvent
import app.volume.OutputId
import app.input.InputMode
import app.androidlink.mac.KeyboardChoice
import protocol.RemoteKey
import androidx.compose.runtime.snapshots.Snapshot

/**
 * Converts its argument for the case selected by [caseIndex], mostly into a screen
 * event, and passes the result to [callback].
 */
class EventMapper(
    val callback: (Any?) -> Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * A value of the wrong type throws ClassCastException. Any index above 28 is treated as
     * PinRememberChanged and needs a Boolean.
     */
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> callback.invoke(TvRemoteEvent.Press(arg as RemoteKey))
            1 -> callback.invoke(DeviceSettingsEvent.UseRelayChanged(arg as Boolean))
            2 -> callback.invoke(DeviceSettingsEvent.ShareReportsChanged(arg as Boolean))
            3 -> callback.invoke(DeviceSettingsEvent.LiveStatsChanged(arg as Boolean))
            4 -> callback.invoke(MessageHistoryEvent.KeepChanged(arg as Boolean))
            5 -> callback.invoke(DeviceSettingsEvent.InputSelected(arg as InputMode))
            6 -> callback.invoke(DeviceSettingsEvent.RemoteKeyboardSelected(arg as KeyboardChoice))
            7 -> callback.invoke(DeviceSettingsEvent.NotificationsOnMacChanged(arg as Boolean))
            8 -> callback.invoke(DeviceSettingsEvent.MediaOnMacChanged(arg as Boolean))
            9 -> callback.invoke(DeviceSettingsEvent.SyncClipboardChanged(arg as Boolean))
            10 -> callback.invoke(DeviceSettingsEvent.ReceiveSharesChanged(arg as Boolean))
            11 -> callback.invoke(TextsEvent.ReadingChanged(arg as Boolean))
            12 -> callback.invoke(TextsEvent.SendingChanged(arg as Boolean))
            13 -> callback.invoke(
                if (arg as Int == 1) KeyboardChoice.Mac else KeyboardChoice.Android
            )
            14 -> {
                // Compose's own takeNewSnapshot lambda: its SnapshotKt adds the new snapshot's id to
                // its private open set under its private lock, which no public API reaches. Outside
                // the runtime that job is Snapshot.takeSnapshot: the runtime builds the read-only
                // snapshot from its invalid set, registers it open and returns it; reads made in it
                // go to the callback. The new snapshot is returned, unlike in most cases.
                return Snapshot.takeSnapshot { callback.invoke(it) }
            }
            15 -> callback.invoke(FeatureSetupEvent.UseRelayChanged(arg as Boolean))
            16 -> callback.invoke(FeatureSetupEvent.OpenAtLoginChanged(arg as Boolean))
            // The Long is passed unchanged and the callback's result is returned.
            17 -> return callback.invoke(arg as Long)
            18 -> callback.invoke(PhoneHomeEvent.NotificationsChanged(arg as Boolean))
            19 -> callback.invoke(PhoneHomeEvent.SyncClipboardChanged(arg as Boolean))
            20 -> callback.invoke(PhoneHomeEvent.ShareScreenChanged(arg as Boolean))
            21 -> callback.invoke(PhoneHomeEvent.ConnectMac(arg as String))
            22 -> callback.invoke(PhoneHomeEvent.ControlOtherMac(arg as String))
            23 -> callback.invoke(MacSoundEvent.Focus(arg as Boolean))
            24 -> callback.invoke(MacSoundEvent.Dnd(arg as DndEvent))
            25 -> callback.invoke(MacSoundEvent.BubbleChanged(arg as Boolean))
            26 -> callback.invoke(MacSoundEvent.Change(OutputId(arg as String)))
            27 -> callback.invoke(
                if (arg as Boolean) InputMode.Mouse else InputMode.Trackpad
            )
            28 -> callback.invoke(RemoteScreenEvent.InputChanged(arg as InputMode))
            else -> callback.invoke(RemoteScreenEvent.PinRememberChanged(arg as Boolean))
        }
        // Cases without their own return give Unit, whatever the callback returned.
        return Unit
    }
}
