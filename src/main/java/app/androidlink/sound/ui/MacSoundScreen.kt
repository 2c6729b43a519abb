package app.androidlink.sound.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.androidlink.MainActivity
import app.androidlink.live.DndEventUpdate
import app.androidlink.live.SoundEventUpdate
import app.androidlink.sound.macSource
import app.androidlink.strings.MacSettingsStrings
import app.androidlink.strings.MenuStrings
import app.androidlink.strings.ShareSoundSetupStrings
import app.androidlink.strings.SoundMediaStrings
import app.linksettings.LinkSettings
import app.model.DeviceType
import app.model.DndMessageCodec
import app.model.DndSettings
import app.model.SetMessage
import app.volume.AlertMuted
import app.volume.Level2
import app.volume.Muted
import app.volume.OutputId
import dnd.DndUiState
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import qa.KeySet
import qa.MacSoundUiState
import resources.Res
import resources.back

private fun text(strings: () -> Any?): StringResource = strings() as StringResource

/**
 * The Mac's sound: its level and mute, alert mute and output picker (while the Mac is linked and
 * lets the phone change them), then where the volume keys act, the sound bubble and the Mac's focus.
 */
@Composable
fun MacSoundScreen(state: MacSoundUiState, onEvent: (MacSoundEvent) -> Unit, onBack: () -> Unit) {
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text(stringResource(Res.string.back)) }
            Text(stringResource(text(SoundMediaStrings(20))), style = MaterialTheme.typography.titleLarge)
        }
        Text(state.name, style = MaterialTheme.typography.titleMedium)
        if (!state.connected) Text(stringResource(text(ShareSoundSetupStrings(25))))
        val sound = state.sound
        if (sound != null) {
            val enabled = state.isControllable
            if (!state.canChange) Text(stringResource(text(SoundMediaStrings(1))))
            var level by remember(sound.level) { mutableFloatStateOf(sound.level.toFloat()) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Slider(level, { level = it }, Modifier.weight(1f), enabled, 0f..100f, onValueChangeFinished = {
                    onEvent(MacSoundEvent.Change(Level2(level.toInt())))
                })
                Text("${level.toInt()}%")
            }
            TextButton(onClick = { onEvent(MacSoundEvent.Change(Muted(!sound.muted))) }, enabled = enabled) {
                Text(stringResource(if (sound.muted) text(MenuStrings(2)) else text(MacSettingsStrings(-1))))
            }
            TextButton(onClick = { onEvent(MacSoundEvent.Change(AlertMuted(!sound.alertMuted))) }, enabled = enabled) {
                Text(stringResource(if (sound.alertMuted) text(MenuStrings(14)) else text(SoundMediaStrings(0))))
            }
            Text(stringResource(text(SoundMediaStrings(3))), style = MaterialTheme.typography.titleSmall)
            for (output in sound.outputs) {
                val current = output.id == sound.output
                TextButton(onClick = { onEvent(MacSoundEvent.Change(OutputId(output.id))) }, enabled = enabled && !current && output.settable) {
                    Text(if (current) "✓ ${output.name}" else output.name)
                }
            }
        }
        Text(stringResource(text(MacSettingsStrings(25))), style = MaterialTheme.typography.titleSmall)
        Row {
            for ((keys, case) in listOf(KeySet.Phone to 28, KeySet.Mac to 27)) {
                TextButton(onClick = { onEvent(MacSoundEvent.KeysPicked(keys)) }, enabled = state.volumeKeys != keys) {
                    Text(stringResource(text(MacSettingsStrings(case))))
                }
            }
        }
        Toggle(stringResource(text(MacSettingsStrings(20))), state.bubble) { onEvent(MacSoundEvent.BubbleChanged(it)) }
        Toggle(stringResource(text(MacSettingsStrings(23))), state.focusOn) { onEvent(MacSoundEvent.Focus(it)) }
    }
}

@Composable
private fun Toggle(label: String, on: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(on, onChange)
    }
}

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
    val dnd = DndUiState(DeviceType.Phone, mac, settings.dnd[mac] ?: DndSettings(), connected, false, false, null)
    val keys = if (mac in settings.keysOnPhone) KeySet.Phone else KeySet.Mac
    val name = container.peerStore.peers().firstOrNull { it.fingerprint == mac }?.name ?: mac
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
