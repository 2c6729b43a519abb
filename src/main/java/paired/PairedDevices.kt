package paired

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ringing.ComposeLambda
import app.ui.theme.Dimens

/** A Mac this phone is paired with. */
data class PairedDevice(val id: String, val name: String)

/** The paired devices page: the Macs paired with this phone. */
data class PairedDevicesState(val devices: List<PairedDevice>)

/** What the user does to a paired Mac. */
sealed interface PairedDevicesEvent {
    data class Open(val device: PairedDevice) : PairedDevicesEvent
    data class Rename(val device: PairedDevice) : PairedDevicesEvent
    data class Forget(val device: PairedDevice) : PairedDevicesEvent
}

/** One paired Mac: its name opens it; rename and forget beside it. */
@Composable
fun PairedDeviceRow(
    device: PairedDevice,
    onOpen: (PairedDevice) -> Unit,
    onRename: (PairedDevice) -> Unit,
    onForget: (PairedDevice) -> Unit,
) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            device.name,
            Modifier.weight(1f).clickable { onOpen(device) }.padding(vertical = Dimens.spaceSmall),
            style = MaterialTheme.typography.bodyLarge,
        )
        TextButton({ onRename(device) }) { Text("Rename") }
        TextButton({ onForget(device) }) { Text("Forget") }
    }
}

/** The paired devices page: the section of rows ([ComposeLambda] kind 3), inside the screen's padding. */
@Composable
fun PairedDevicesContent(dimens: Dimens, state: PairedDevicesState, onEvent: (PairedDevicesEvent) -> Unit) {
    Column(Modifier.padding(dimens.screenPadding)) {
        ComposeLambda(
            state.devices,
            { device: PairedDevice -> onEvent(PairedDevicesEvent.Open(device)) },
            { device: PairedDevice -> onEvent(PairedDevicesEvent.Rename(device)) },
            { device: PairedDevice -> onEvent(PairedDevicesEvent.Forget(device)) },
            3,
        )(this)
    }
}
