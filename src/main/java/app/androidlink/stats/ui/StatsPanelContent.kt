package app.androidlink.stats.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
import app.androidlink.MainActivity
import app.androidlink.strings.StatsStreamingTextStrings
import app.stats.panel.StatsDevice
import app.stats.panel.StatsPanelUiState
import java.util.Locale
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.stats_detail_candidates
import resources.stats_detail_duration
import resources.stats_detail_route
import resources.stats_no_devices
import sa.DeviceStats
import sa.QualityLevel

/** The stats panel's frame: a [Panel] whose [content] is a column with [contentPadding] around it. */
@Composable
fun Panel(
    modifier: Modifier,
    shape: Shape,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    content: @Composable ColumnScope.() -> Unit,
) = components.Panel(modifier, shape = shape) {
    Column(Modifier.padding(contentPadding), verticalArrangement = verticalArrangement, content = content)
}

private fun text(index: Int): StringResource = StatsStreamingTextStrings(index).invoke() as StringResource

/**
 * The stats panel's body: its title, the device picker when more than one device is linked, then
 * "no devices", "waiting" or the selected device's numbers: quality (struggling past the round-trip
 * or dropped-frame threshold), round trip, send room, frame rate, traffic, time connected, address
 * family and ICE candidates.
 */
@Composable
fun StatsPanelContent(state: StatsPanelUiState, onEvent: (StatsPanelEvent) -> Unit) {
    Text(stringResource(text(12)), style = MaterialTheme.typography.titleMedium)
    if (state.devices.size > 1) {
        Row {
            state.devices.forEach { device ->
                TextButton(onClick = { onEvent(StatsPanelEvent.SelectDevice(device.id)) }, enabled = device.id != state.selected) {
                    Text(device.name)
                }
            }
        }
    }
    val stats = state.stats
    when {
        state.devices.isEmpty() -> Text(stringResource(Res.string.stats_no_devices), Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
        stats == null -> Text(stringResource(text(13)), Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
        else -> StatsRows(stats)
    }
}

@Composable
private fun StatsRows(stats: DeviceStats) {
    val quality = stats.qualityLevel()
    Text(
        stringResource(text(if (quality == QualityLevel.Smooth) 9 else 10)),
        color = if (quality == QualityLevel.Smooth) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
        style = MaterialTheme.typography.labelLarge,
    )
    stats.roundTripMs?.let { Row(stringResource(text(4)), String.format(Locale.ROOT, "%.0f ms", it)) }
    stats.sendRoomMbps?.let { Row(stringResource(text(3)), String.format(Locale.ROOT, "%.1f Mbps", it)) }
    stats.video?.fps?.let { Row(stringResource(text(1)), String.format(Locale.ROOT, "%.0f fps", it)) }
    Row(stringResource(text(5)), bytes(stats.sentBytes) + " · " + bytes(stats.receivedBytes))
    val seconds = stats.connectedForSeconds
    Row(stringResource(text(0)), stats.family.name)
    val local = stats.localCandidate
    val remote = stats.remoteCandidate
    if (local != null && remote != null) {
        Row(stringResource(Res.string.stats_detail_candidates), "$local · $remote")
    }
    val route = stats.buildRoute()
    Row(stringResource(Res.string.stats_detail_route), (route.medium?.name ?: "-") + " · " + (route.route?.name ?: "-"))
    Row(stringResource(Res.string.stats_detail_duration), if (seconds >= 3600L) "${seconds / 3600L} h ${seconds % 3600L / 60L} min" else if (seconds >= 60L) "${seconds / 60L} min" else "$seconds s")
}

@Composable
private fun Row(label: String, value: String) {
    Row(Modifier.fillMaxWidth()) {
        Text(label, Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
        Text(value, style = MaterialTheme.typography.bodySmall)
    }
}

private fun bytes(count: Long): String = when {
    count >= 1_000_000_000L -> String.format(Locale.ROOT, "%.1f GB", count / 1e9)
    count >= 1_000_000L -> String.format(Locale.ROOT, "%.1f MB", count / 1e6)
    count >= 1_000L -> String.format(Locale.ROOT, "%.1f kB", count / 1e3)
    else -> "$count B"
}

/**
 * The stats screen of the main window: the linked Macs by name, the one picked (the navigator's selected
 * Mac, else the first) and its live numbers from the container's [app.androidlink.stats.LinkStats].
 */
@Composable
fun StatsScreen(activity: MainActivity) {
    val container = activity.runtime
    val macs by container.links.connectedMacs.collectAsState()
    val picked by activity.navigator.selectedMac.collectAsState()
    val numbers by container.linkStats.states.collectAsState()
    val paired by container.linkHost.outbound.collectAsState()
    val selected = picked?.takeIf { it in macs } ?: macs.firstOrNull()
    val state = StatsPanelUiState(macs.map { mac -> StatsDevice(mac, paired.firstOrNull { it.fingerprint == mac }?.name ?: mac) }, selected, selected?.let { numbers[it] })
    Content(state, { event ->
        if (event is StatsPanelEvent.SelectDevice) activity.navigator.selectedMacState.value = event.id
    }, activity.navigator::back)
}
