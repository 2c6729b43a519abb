package app.androidlink.sound.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.androidlink.MainActivity
import app.androidlink.live.DndEventUpdate
import app.androidlink.live.SoundEventUpdate
import app.androidlink.sound.macSource
import app.linksettings.LinkSettings
import app.model.DeviceType
import app.model.DndMessageCodec
import app.model.DndSettings
import app.model.SetMessage
import dnd.DndUiState
import qa.KeySet
import qa.MacSoundUiState

/**
 * The Mac's sound (the first commit's [SettingsScreen]): its level and mute, alert mute and output
 * picker (while the Mac is linked and lets the phone change them), where the volume keys act, the
 * sound bubble, the Mac's focus and do-not-disturb.
 */
@Composable
fun MacSoundScreen(state: MacSoundUiState, onEvent: (MacSoundEvent) -> Unit, onBack: () -> Unit) = SettingsScreen(state, onEvent, onBack)

/**
 * The main window's Mac sound screen for the Mac the navigator selected (else the first linked):
 * its sound from the container's [app.androidlink.sound.MacSoundSource], where the volume keys act
 * and the bubble from the link settings. Sound changes go to the source (which sends them to the
 * Mac); key, bubble and do-not-disturb choices are kept in the link settings.
 */
@Composable
fun MacSoundRoute(activity: MainActivity) {
    val container = activity.runtime
    val selected by activity.navigator.selectedMac.collectAsState()
    val mac = selected ?: container.currentMacId() ?: return
    val sounds by container.macSource.repository.states.collectAsState()
    val macs by container.links.connectedMacs.collectAsState()
    val settings by container.settingsStore.current.collectAsState()
    val connected = mac in macs
    val name = container.peerStore.peers().firstOrNull { it.fingerprint == mac }?.name ?: mac
    // As LiveViewModel: the Mac's do-not-disturb state, not known here, reads as off and settable.
    val dnd = DndUiState(DeviceType.Phone, name, settings.dnd[mac] ?: DndSettings(), connected, false, true, null)
    val keys = if (mac in settings.keysOnPhone) KeySet.Phone else KeySet.Mac
    val state = MacSoundUiState(mac, name, sounds[mac], connected, true, dnd, false, keys, mac !in settings.bubbleOff)
    MacSoundScreen(state, { event ->
        when (event) {
            is MacSoundEvent.Change -> container.macSource.change(mac, event.change)
            is MacSoundEvent.KeysPicked, is MacSoundEvent.BubbleChanged ->
                container.settingsStore.update { SoundEventUpdate(event, mac)(it as LinkSettings) }
            is MacSoundEvent.Dnd -> container.settingsStore.update {
                val old = it as LinkSettings
                old.copy(dnd = old.dnd + (mac to DndEventUpdate(event.event)(old.dnd[mac] ?: DndSettings())))
            }
            // The Mac's focus is its do-not-disturb: turned on or off there through `dnd.set`.
            is MacSoundEvent.Focus -> if (connected) container.linkHost.sendMessage(mac, DndMessageCodec, SetMessage(event.on))
        }
    }, activity.navigator::back)
}
