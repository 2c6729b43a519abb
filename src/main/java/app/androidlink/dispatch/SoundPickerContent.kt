package app.androidlink.dispatch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import app.androidlink.app.AndroidLinkApp
import app.androidlink.strings.MacSettingsStrings
import app.ui.theme.Dimens
import app.ui.theme.LayoutSizes
import app.ui.widgets.pressable
import app.volume.MacSound
import app.volume.UiItem
import app.volume.type
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import qa.SoundPanelUi

/**
 * The sound panel's picker (qa.SoundPanelUi.soundPickerList): whose sound the phone's volume keys
 * act on. Its first row is the phone's own ([onPick] gets null); then one row for each linked Mac
 * whose sound the phone knows, with its name, its output's icon and its level ([onPick] gets that
 * Mac's sound). Nothing can be picked while [enabled] is false.
 */
@Composable
fun SoundPickerContent(dimens: Dimens, onPick: (MacSound?) -> Unit, enabled: Boolean) {
    val container = (LocalContext.current.applicationContext as AndroidLinkApp).container
    val sounds by container.macSource.repository.states.collectAsState()
    val linked by container.links.connectedMacs.collectAsState()
    val names = container.peerStore.peers().associate { it.fingerprint to it.name }
    val row = Modifier.fillMaxWidth().alpha(if (enabled) 1f else 0.5f)
    Row(
        row.pressable(enabled = enabled, role = Role.RadioButton) { onPick(null) }.padding(vertical = dimens.itemSpacing / 2),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(stringResource(MacSettingsStrings(28).invoke() as StringResource), style = MaterialTheme.typography.bodyLarge)
    }
    for ((macId, sound) in sounds) {
        val mac = macId.hex
        if (mac !in linked) continue
        Row(
            row.pressable(enabled = enabled, role = Role.RadioButton) { onPick(sound) }.padding(vertical = dimens.itemSpacing / 2),
            horizontalArrangement = Arrangement.spacedBy(dimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painterResource(SoundPanelUi.statusColor(sound.findOutput()?.type ?: UiItem.Other)), null, Modifier.size(LayoutSizes.iconSize))
            Text(names[mac] ?: "Mac", Modifier.weight(1f), maxLines = 1, style = MaterialTheme.typography.bodyLarge)
            Text("${if (sound.muted) 0 else sound.level}", style = MaterialTheme.typography.labelMedium)
        }
    }
}
