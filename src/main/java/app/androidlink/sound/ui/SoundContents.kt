package app.androidlink.sound.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.androidlink.strings.MacSettingsStrings
import app.androidlink.strings.MenuStrings
import app.androidlink.strings.SoundMediaStrings
import app.volume.AlertMuted
import app.volume.MacSound
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import qa.KeySet
import qa.MacSoundUiState
import qa.SoundPanelUi
import qa.TonalCardContent
import qa.VolumeKeysPanelUiState
import soundstate.SoundOption

private fun text(strings: () -> Any?): StringResource = strings() as StringResource

/**
 * The Mac's sound card and its alert mute, while [state] is enabled. The level slider and the mute
 * button are the sound settings card's ([app.ringing.ComposeLambda] kind 5).
 */
@Composable
fun AlertControls(sound: MacSound, state: MacSoundUiState, onEvent: (MacSoundEvent) -> Unit) {
    // The sound panel's card: the Mac's name and level, and a bar filled to it.
    SoundPanelUi.macSoundCard(VolumeKeysPanelUiState(state.name, sound.level, sound.muted), Modifier)
    if (!state.canChange) Text(stringResource(text(SoundMediaStrings(1))))
    TextButton(onClick = { onEvent(MacSoundEvent.Change(AlertMuted(!sound.alertMuted))) }, enabled = state.enabled) {
        Text(stringResource(if (sound.alertMuted) text(MenuStrings(14)) else text(SoundMediaStrings(0))))
    }
}

/**
 * Where the phone's volume keys act while the Mac is linked, picked on the sound panel's picker: the
 * phone's own row keeps them on the phone, a Mac's row gives them to the Mac.
 */
@Composable
fun PhoneSoundContent(state: MacSoundUiState, onEvent: (MacSoundEvent) -> Unit) {
    Text(stringResource(text(MacSettingsStrings(25))))
    SoundPanelUi.soundPickerList(state.enabled, { picked -> onEvent(MacSoundEvent.KeysPicked(if (picked == null) KeySet.Phone else KeySet.Mac)) }, Modifier)
}

/** The switch of [option]: the sound bubble's is [TonalCardContent] kind 0. */
@Composable
fun ColumnScope.SoundOptionToggle(option: SoundOption, state: MacSoundUiState, onEvent: (MacSoundEvent) -> Unit) = when (option) {
    SoundOption.Support -> TonalCardContent(state, { onEvent(MacSoundEvent.BubbleChanged(it)) }, 0)(this)
}

/** The Mac's focus switch ([TonalCardContent] kind 1): its do-not-disturb, while linked. */
@Composable
fun ColumnScope.NotificationSoundContent(state: MacSoundUiState, onEvent: (MacSoundEvent) -> Unit) =
    TonalCardContent(state, { onEvent(MacSoundEvent.Focus(it)) }, 1)(this)
