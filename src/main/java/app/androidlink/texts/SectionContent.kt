package app.androidlink.texts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.androidlink.mac.KeyboardChoice
import app.androidlink.settings.ui.DeviceSettingsEvent
import app.androidlink.settings.ui.StateContentWithAppBar
import app.ui.theme.Dimens
import sa.StatusCode
import widgets.SwitchRow
import widgets.TextOptionRow

/**
 * One composable body for two settings cards: index 4 the keyboard page's (the keyboard that types
 * on the Mac, and the phone's keyboard picker), 5 the stats page's (StateContentWithAppBar: live
 * stats while a Mac is linked, the number shown, and the way on to the stats screen).
 */
fun SectionContent(
    state: DeviceSettingsUiState,
    onNavigate: (DeviceSettingsEvent) -> Unit,
    index: Int,
): @Composable ColumnScope.() -> Unit = {
    when (index) {
        4 -> {
            for (choice in KeyboardChoice.entries) {
                TextOptionRow(state.remoteKeyboard == choice, keyboardLabel(choice), { onNavigate(DeviceSettingsEvent.RemoteKeyboardSelected(choice)) })
            }
            TextButton(onClick = { onNavigate(DeviceSettingsEvent.ChooseKeyboard) }) { Text("Choose keyboard") }
        }

        else -> StateContentWithAppBar(state, onNavigate)
    }
}

/**
 * The stats card's body: live stats while a Mac is linked ([live]), the number shown, and the way
 * on to the stats screen.
 */
@Composable
fun DeviceSettingsComposable(state: DeviceSettingsUiState, onNavigate: (DeviceSettingsEvent) -> Unit, dimens: Dimens, live: Boolean) {
    Column(verticalArrangement = Arrangement.spacedBy(dimens.spacingSmall)) {
        if (live) {
            SwitchRow("Live stats", null, state.liveStats == true, { onNavigate(DeviceSettingsEvent.LiveStatsChanged(it)) })
        }
        for (number in StatusCode.entries) {
            TextOptionRow(state.statsNumber == number, statsLabel(number), { onNavigate(DeviceSettingsEvent.StatsNumberSelected(number)) })
        }
        TextButton(onClick = { onNavigate(DeviceSettingsEvent.OpenStats) }) { Text("Open stats") }
    }
}

private fun keyboardLabel(choice: KeyboardChoice) = when (choice) {
    KeyboardChoice.Android -> "Android keyboard"
    KeyboardChoice.Mac -> "Mac keyboard"
}

private fun statsLabel(number: StatusCode) = when (number) {
    StatusCode.RoundTrip -> "Round trip"
    StatusCode.Bitrate -> "Bitrate"
    StatusCode.FrameRate -> "Frame rate"
    StatusCode.Network -> "Network"
}
