/*
 * Draws parts of the pairing screen from PairingUiState and hands the user's choices to the
 * caller's onEvent as PairingEvent values: a joining indicator, a segmented mode picker and the
 * list of Macs found. Mode indices follow the order of PairingMode.entries in both directions, so
 * the labels and the selection stay in step with the enum. None of these composables hold state;
 * everything they show comes from their arguments.
 */
package pairingscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.SegmentedSelector
import org.jetbrains.compose.resources.stringResource
import pairing.PairingActions
import pairing.PairingDevice
import pairing.PairingEvent
import pairing.PairingMode
import pairing.PairingUiState
import resources.Res
import resources.share_connecting_to

/** While a Mac is being joined: a spinner and its name. Nothing otherwise. */
@Composable
fun ConnectionStatus(state: PairingUiState) {
    // When no Mac is being joined, the function returns early and draws nothing.
    val device = state.connecting ?: return
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
        Text(stringResource(Res.string.share_connecting_to, device.name))
    }
}

/** The choice between the pairing modes; picking one sends [PairingEvent.ModeChanged]. */
@Composable
fun ModeSwitch(mode: PairingMode, onEvent: (PairingEvent) -> Unit, modifier: Modifier) {
    Column(modifier) {
        // The selected index is the mode's ordinal, and a tapped index maps back through entries.
        // With entries Code and Nearby, tapping index 1 sends ModeChanged(Nearby).
        SegmentedSelector(PairingMode.entries.map { it.label }, mode.ordinal, { onEvent(PairingEvent.ModeChanged(PairingMode.entries[it])) })
    }
}

/** The Macs found, one button each; with none, a button that searches again. */
@Composable
fun DeviceList(actions: PairingActions, devices: List<PairingDevice>, onEvent: (PairingEvent) -> Unit, alignment: Alignment.Horizontal) {
    Column(horizontalAlignment = alignment) {
        devices.forEach { device ->
            TextButton({ onEvent(PairingEvent.Pick(device)) }) { Text(device.name) }
        }
        // With an empty list the forEach draws nothing, so only the search-again button shows.
        if (devices.isEmpty()) {
            TextButton(actions.onSearchAgain) { Text("Search again") }
        }
    }
}
