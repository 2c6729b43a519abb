/*
 * Builds the cameras screen as one Compose column from three flows: the settings model's uiState
 * (the watching-now bar, history, access switches and PIN), the controller's uiState (device tiles
 * and whether to ask for access) and its dialogs. Each switch saves a copy of the current
 * WatchSettings with one field changed through WatchCalls.saveSettings, and the PIN goes through
 * WatchCalls.savePin. Each string entry is a function that returns a StringResource, which the
 * private text helper resolves. phaseText picks the words for each tile's phase.
 */
package app.camera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.material3.TextField
import androidx.compose.ui.platform.LocalContext
import android.content.Intent
import app.androidlink.remotecamera.adapters.CameraModeActivity
import app.androidlink.strings.CameraStrings
import app.androidlink.strings.IndexedStringSupplierG
import app.androidlink.strings.RemotePinStrings
import app.androidlink.strings.RemoteStrings
import androidx.compose.ui.unit.dp
import app.androidlink.strings.CameraCallStrings2
import app.androidlink.strings.MiscStringFactory
import app.androidlink.strings.WatchStringSupplier
import app.call.WatchCalls
import app.camera.state.CameraDialog
import app.camera.state.CameraSettingsViewModel
import app.camera.state.CamerasController
import app.androidlink.strings.CameraCodeStrings
import app.androidlink.strings.DeviceStringSupplier2
import app.androidlink.strings.DeviceStrings
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import remotecamera.domain.PinMode
import remotecamera.domain.WatchSettings

/**
 * The cameras screen (Screen.Cameras), shown from the cameras' [model] (its WatchUiState): the watching-now
 * bar with Stop while a computer watches this phone, the watch history newest first, the access switches
 * for the next watch, the watch PIN; then the camera and microphone access request and camera mode.
 */
@Composable
fun CamerasScreen(model: CameraSettingsViewModel, calls: WatchCalls, cameras: CamerasController) {
    // collectAsState recomposes the screen on each new value of either flow.
    val state by model.uiState.collectAsState()
    val watching by cameras.uiState.collectAsState()
    // The dialogs flow pairs the link status with the dialog, and only the dialog is used here.
    val (_, dialog) = cameras.dialogs.collectAsState().value
    val now = state.now
    val context = LocalContext.current
    // The history follows each watch that ends.
    val history = state.history.asReversed().map { it as WatchHistoryRow }
    // Each switch below saves a copy of this value with one field changed, so the other three keep
    // their current values.
    val settings = WatchSettings(state.access, state.chime, state.overInternet, state.talk)
    fun save(changed: WatchSettings) = calls.saveSettings(changed)
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text(CameraCallStrings2(28)), style = MaterialTheme.typography.titleMedium)
        // The bar is shown only while state.now is non-null. Its tap toggles the microphone, and
        // Stop ends the session with the reason "ended".
        now?.let { WatchNowToggle(it.viewer, null, it.video, it.audio, calls::toggleAudio, { model.session.stop("ended") }) }
        // The other devices' cameras, each with what it offers or where a watch of it stands.
        for (tile in watching.tiles) Text("${tile.name} · ${text(phaseText(tile.phase))}")
        Text(text(MiscStringFactory(27)), style = MaterialTheme.typography.titleSmall)
        // An empty history shows a placeholder line instead of rows.
        if (history.isEmpty()) Text(text(WatchStringSupplier(2)))
        for (row in history) {
            // Video is checked first: a row with both shows the first label, video alone the
            // second, and anything without video the third.
            val kind = when {
                row.video && row.audio -> text(WatchStringSupplier(0))
                row.video -> text(WatchStringSupplier(1))
                else -> text(MiscStringFactory(28))
            }
            Text("${row.viewer} · $kind · ${row.time}")
        }
        Text(text(MiscStringFactory(20)), style = MaterialTheme.typography.titleSmall)
        // The switch is on for any access other than Nobody. Turning it on saves Pin, and turning
        // it off saves Nobody.
        AccessSwitch(text(MiscStringFactory(14)), settings.access != PinMode.Nobody) { save(settings.copy(access = if (it) PinMode.Pin else PinMode.Nobody)) }
        AccessSwitch(text(MiscStringFactory(25)), settings.chime) { save(settings.copy(chime = it)) }
        AccessSwitch(text(WatchStringSupplier(5)), settings.overInternet) { save(settings.copy(overInternet = it)) }
        AccessSwitch(text(CameraCallStrings2(24)), settings.talk) { save(settings.copy(talk = it)) }
        // The PIN a viewer gives to watch.
        var pin by remember { mutableStateOf("") }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The label depends on whether a PIN is already set.
            TextField(pin, { pin = it }, Modifier.weight(1f), label = { Text(text(if (state.pin.set) RemoteStrings(10) else RemotePinStrings(0))) }, singleLine = true)
            // The button is enabled only with text in the field. savePin launches in the
            // WatchCalls scope, and the field is cleared at once without waiting for it.
            TextButton(onClick = { calls.savePin(pin); pin = "" }, enabled = pin.isNotEmpty()) { Text(text(RemotePinStrings(5))) }
        }
        // The ask (the disclosure, then the system's request) shows until the camera and microphone are granted.
        if (watching.allowPermission == true) {
            TextButton(onClick = { cameras.askAccess() }) { Text(text(CameraStrings(17))) }
        }
        // Kind 6 shows the note that access must be given in the app's settings, and its button
        // sets the dialog back to kind 0.
        if (dialog.kind == 6) {
            Text(text(CameraStrings(18)))
            TextButton(onClick = { cameras.dialog.value = CameraDialog(0) }) { Text(text(CameraStrings(26))) }
        }
        TextButton(onClick = { context.startActivity(Intent(context, CameraModeActivity::class.java)) }) { Text(text(IndexedStringSupplierG(3))) }
    }
}

@Composable
private fun AccessSwitch(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    // The whole row is toggleable and the Switch has no handler of its own. A tap anywhere on the
    // row calls onChange with the opposite of checked.
    Row(Modifier.toggleable(value = checked, onValueChange = onChange)) {
        Text(label)
        Switch(checked = checked, onCheckedChange = null)
    }
}

/**
 * The entry must be a no-argument function that returns a StringResource.
 */
@Composable
private fun text(entry: Any): String = stringResource((entry as () -> Any?).invoke() as StringResource)

/** The words for what a device's tile shows. */
private fun phaseText(phase: CameraPhase): Any = when (phase) {
    is Idle -> DeviceStrings(24)
    is Opening -> DeviceStringSupplier2(22)
    is LiveState -> DeviceStrings(12)
    is ListeningState -> DeviceStrings(0)
    is Blocked -> when (phase.reason) {
        // Any Blocked reason other than these four falls back to CameraStrings(17), the same words
        // as the access button.
        BlockReason.Busy -> CameraStrings(19)
        BlockReason.Both -> CameraStrings(11)
        BlockReason.Camera -> CameraStrings(13)
        BlockReason.Microphone -> CameraStrings(15)
        else -> CameraStrings(17)
    }
    Connectable -> CameraStrings(7)
    NotOffering -> CameraStrings(24)
    // StorePage and Unsupported share one text. Ended gets its own, and any other phase falls to
    // the last branch.
    StorePage, Unsupported -> CameraCodeStrings(3)
    is Ended -> CameraCallStrings2(1)
    else -> DeviceStringSupplier2(0)
}
