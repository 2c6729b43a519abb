/*
 * Renders live connection statistics for one of several linked devices as a Compose screen.
 * statsScreen reads a state holding the device list, the selected id and the selected device's
 * stats, and reports device switches only through onEvent. Once stats exist, connectionDetails
 * shows a throughput sparkline, metric tiles, a quality badge and titled sections of label/value
 * rows that buildDetailRows assembles. The helpers below hold no state and only map values from
 * DeviceStats to text, colours and layout.
 */
package app.androidlink.stats.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import components.StatusBarTone as Geometry
import components.showCard
import components.showSection
import components.showSegmentedSelector
import components.showStatusBar
import components.showSurface
import kotlin.math.roundToLong
import labels.detailLabel
import labels.networkLabel
import labels.typeLabel
import app.db.IpVersion
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.stats_candidate_host
import resources.stats_candidate_prflx
import resources.stats_candidate_relay
import resources.stats_candidate_srflx
import resources.stats_count_format
import resources.stats_detail_bandwidth
import resources.stats_detail_candidates
import resources.stats_detail_count
import resources.stats_detail_device
import resources.stats_detail_duration
import resources.stats_detail_frame_rate
import resources.stats_detail_network
import resources.stats_detail_protocol
import resources.stats_detail_route
import resources.stats_detail_traffic
import resources.stats_detail_video_bitrate
import resources.stats_network_unknown
import resources.stats_no_devices
import resources.stats_protocol_value
import resources.stats_quality_constrained
import resources.stats_quality_smooth
import resources.stats_section_connection
import resources.stats_section_fps
import resources.stats_section_from_device
import resources.stats_section_network
import resources.stats_section_send
import resources.stats_section_to_device
import resources.stats_title
import resources.stats_waiting
import sa.DeviceStats
import stats.QualityLevel
import stats.StreamDirection
import stats.formatMbps
import stats.formatMetric
import stats.formatRate
import stats.formatTotal
import app.stats.panel.LabeledValue
import app.androidlink.stats.ui.StatsPanelEvent as StatsUiEvent
import app.stats.panel.StatsPanelUiState as StatsUiState
import app.ui.theme.Dimens
import theme.LocalColors
import theme.LocalDimens
import theme.LocalShapes

/**
 * Lays out a header, an optional device selector and one of three bodies chosen from the state.
 */
@Composable
fun statsScreen(
    state: StatsUiState,
    onEvent: (StatsUiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val dimens = LocalDimens.current
    val stats = state.stats
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimens.spacingSmall),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = dimens.spacingXSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(Res.string.stats_title),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
            )
            // The header badge appears only once stats for the selected device have arrived.
            if (stats != null) {
                qualityIndicator(stats.qualityLevel())
            }
        }
        // With a single device there is nothing to choose, so the selector needs at least two.
        if (state.devices.size > 1) {
            // indexOfFirst gives -1 when the selected id is not in the list, and coerceAtLeast(0)
            // then highlights the first device, for example selected absent gives -1 and then 0,
            // without sending any event.
            val selectedIndex = state.devices.indexOfFirst { s -> s.id == state.selected }.coerceAtLeast(0)
            // The callback turns the chosen position back into a device id, so the names list must
            // keep the same order as state.devices.
            showSegmentedSelector(
                state.devices.map { t -> t.name },
                selectedIndex,
                { selection -> onEvent(StatsUiEvent.SelectDevice(state.devices[selection].id)) },
                Modifier.fillMaxWidth(),
                true,
                true,
            )
        }
        when {
            // This branch is checked first, so an empty device list shows the no-devices message
            // even though stats is also null then.
            state.devices.isEmpty() -> {
                sectionTitle(stringResource(Res.string.stats_no_devices))
            }
            stats == null -> {
                sectionTitle(stringResource(Res.string.stats_waiting))
            }
            else -> {
                connectionDetails(stats)
            }
        }
    }
}

/**
 * Builds the body for one device from its DeviceStats.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun connectionDetails(stats: DeviceStats) {
    val dimens = LocalDimens.current
    val video = stats.video
    val history = stats.history
    // The chart plots history.mbps but is drawn only when a round-trip time is present.
    if (stats.roundTripMs != null) {
        throughputChart(stats)
    }
    // The Mbps value goes through formatFps too, so 12.6 shows as 13 and 4.0 shows as 4.
    val bitrateMetric = video?.let { v ->
        LabeledValue(stringResource(Res.string.stats_section_send), formatFps(v.mbps), "Mbps", null, history.mbps)
    }
    val fpsMetric = video?.fps?.let { fps ->
        LabeledValue(stringResource(Res.string.stats_section_fps), formatFps(fps), "fps", null, history.fps)
    }
    val networkMetric = stats.buildRoute().let { n ->
        val label = stringResource(Res.string.stats_section_network)
        // Falls back to a generic label when the network type is not known
        val value = n.medium?.let { type -> typeLabel(type) } ?: stringResource(Res.string.stats_network_unknown)
        // A missing route leaves the caption null, and metricTile then skips that line.
        val caption = n.route?.let { detail -> detailLabel(detail) }
        LabeledValue(label, value, null, caption, null)
    }
    // listOfNotNull drops missing video metrics and the literal null, and the network tile is
    // always kept, so there are one to three tiles.
    val metrics = listOfNotNull(
        bitrateMetric,
        fpsMetric,
        null,
        networkMetric,
    )
    // Tiles are paired into rows, and with an odd count the last row holds one tile that
    // weight(1f) stretches to full width, for example three tiles give the rows bitrate with fps,
    // then network.
    metrics.chunked(2).forEach { row ->
        Row(horizontalArrangement = Arrangement.spacedBy(dimens.spacingSmall)) {
            row.forEach { item ->
                metricTile(item, Modifier.weight(1f))
            }
        }
    }
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(dimens.spacingGroup),
        verticalArrangement = Arrangement.spacedBy(dimens.spacingGroup),
    ) {
        qualityIndicator(stats.qualityLevel())
    }
    // Each pair is a section title and its rows, rendered in the order buildDetailRows returns
    // them.
    buildDetailRows(stats).forEach { (title, rows) ->
        showSection(title) {
            rows.forEach { (label, value) -> labelRow(label, value) }
        }
    }
}

@Composable
fun throughputChart(stats: DeviceStats) {
    showSurface(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(Dimens.spacingChart, Dimens.spacingChartTop, Dimens.spacingChart, Dimens.spacingVertical),
    ) {
        // The sparkline gets a fixed height of 48dp and the full surface width.
        statsSparkline(stats.history.mbps, MaterialTheme.colorScheme.primary, Modifier.fillMaxWidth().height(48.dp))
    }
}

/**
 * Draws a series as a polyline scaled between its own minimum and maximum, with no axes.
 */
@Composable
fun statsSparkline(
    seriesValues: List<Double>,
    color: Color,
    modifier: Modifier,
) {
    Canvas(modifier) {
        // A line needs two points, and this also keeps the divisor size - 1 in stepX above zero.
        if (seriesValues.size < 2) return@Canvas
        val max = seriesValues.max()
        val min = seriesValues.min()
        // A flat series would divide by zero, so the range falls back to 1.0, and every point then
        // sits on the bottom edge.
        val range = (max - min).takeIf { it > 0.0 } ?: 1.0
        // Points are spaced evenly, so the first lands at x = 0 and the last at the full width.
        val stepX = size.width / (seriesValues.size - 1)
        val path = Path()
        seriesValues.forEachIndexed { index, v ->
            val x = index * stepX
            // Canvas y grows downward, so the value is flipped: for [2, 4, 6] at height 48 the y
            // values are 48, 24 and 0.
            val y = size.height - ((v - min) / range * size.height).toFloat()
            if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        drawPath(path, color, style = Stroke(width = 2.dp.toPx()))
    }
}

/**
 * Shows a muted label at the start and the value right-aligned in the remaining width.
 */
@Composable
fun labelRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = Dimens.spacingSmall),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacingLarge),
    ) {
        Text(
            text = label,
            color = LocalColors.current.textMuted,
            style = MaterialTheme.typography.bodySmall,
        )
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Maps ICE candidate type strings to localized labels and shows any other string unchanged.
 */
@Composable
fun candidateTypeLabel(type: String): String = when (type) {
    "host" -> stringResource(Res.string.stats_candidate_host)
    "prflx" -> stringResource(Res.string.stats_candidate_prflx)
    "relay" -> stringResource(Res.string.stats_candidate_relay)
    "srflx" -> stringResource(Res.string.stats_candidate_srflx)
    else -> type
}

/**
 * Returns sections as title and row-list pairs, with a video section only when video stats exist.
 */
@Composable
fun buildDetailRows(stats: DeviceStats): List<Pair<String, List<Pair<String, String>>>> {
    val network = stats.buildRoute()
    val family = stats.family
    // Without route information the network row is left out.
    val networkRow = network?.let { n -> stringResource(Res.string.stats_detail_network) to networkLabel(n) }
    // The IP family appears by its enum name and is hidden when it is Unknown.
    val familyRow = (stringResource(Res.string.stats_detail_route) to family.name).takeIf { family != IpVersion.Unknown }
    val localType = stats.localCandidate
    // A candidate row such as local type · remote type needs both types, so if either is null the
    // row is dropped.
    val candidates = if (localType == null) {
        null
    } else {
        stats.remoteCandidate?.let { remoteType ->
            candidateTypeLabel(localType) + " · " + candidateTypeLabel(remoteType)
        }
    }
    val candidateRow = candidates?.let { c -> stringResource(Res.string.stats_detail_candidates) to c }
    val deviceRow = stats.roundTripMs?.let { value -> stringResource(Res.string.stats_detail_device) to formatMetric(value) }
    val bandwidthRow = stats.sendRoomMbps?.let { value -> stringResource(Res.string.stats_detail_bandwidth) to formatMbps(value) }
    // The traffic row is always shown, as sent total · received total.
    val trafficRow = stringResource(Res.string.stats_detail_traffic) to
        (formatTotal(stats.sentBytes) + " · " + formatTotal(stats.receivedBytes))
    val durationLabel = stringResource(Res.string.stats_detail_duration)
    val seconds = stats.connectedForSeconds
    // Whole hours and minutes only, so 3725 s gives "1 h 2 min", 125 s gives "2 min" and 45 s
    // gives "45 s".
    val duration = if (seconds >= 3600L) {
        "${seconds / 3600L} h ${seconds % 3600L / 60L} min"
    } else if (seconds >= 60L) {
        "${seconds / 60L} min"
    } else {
        "$seconds s"
    }
    // Row order here is display order, and traffic, duration and protocol are always present.
    val connectionRows = listOfNotNull(
        networkRow,
        familyRow,
        candidateRow,
        deviceRow,
        bandwidthRow,
        trafficRow,
        durationLabel to duration,
        stringResource(Res.string.stats_detail_protocol) to stringResource(Res.string.stats_protocol_value),
    )
    val video = stats.video
    // Without video only the connection section is returned.
    if (video == null) {
        return listOf(stringResource(Res.string.stats_section_connection) to connectionRows)
    }
    val fpsRow = video.fps?.let { fps -> stringResource(Res.string.stats_detail_frame_rate) to "${formatRate(fps)}" }
    // The nulls are dropped, and the bitrate and dropped-count rows are always present.
    val videoRows = listOfNotNull(
        null,
        null,
        fpsRow,
        stringResource(Res.string.stats_detail_video_bitrate) to formatMbps(video.mbps),
        stringResource(Res.string.stats_detail_count) to stringResource(Res.string.stats_count_format, video.droppedLastMinute.toString()),
    )
    // Only Sending gives the to-device title, and any other direction gives the from-device title.
    val videoTitle = stringResource(
        if (video.direction == StreamDirection.Sending) {
            Res.string.stats_section_to_device
        } else {
            Res.string.stats_section_from_device
        },
    )
    return listOf(
        stringResource(Res.string.stats_section_connection) to connectionRows,
        videoTitle to videoRows,
    )
}

/**
 * Smooth uses the Primary tone and every other quality level uses Warning.
 */
@Composable
fun qualityIndicator(level: QualityLevel) {
    showStatusBar(
        label = qualityLabel(level),
        state = if (level == QualityLevel.Smooth) {
            Geometry.Primary
        } else {
            Geometry.Warning
        },
    )
}

/**
 * As in qualityIndicator, every level other than Smooth shares the constrained label.
 */
@Composable
fun qualityLabel(level: QualityLevel): String = stringResource(
    if (level == QualityLevel.Smooth) {
        Res.string.stats_quality_smooth
    } else {
        Res.string.stats_quality_constrained
    },
)

/**
 * Shows one metric as a card with a muted label, the value and an optional caption.
 */
@Composable
fun metricTile(item: LabeledValue, modifier: Modifier) {
    val colors = LocalColors.current
    showCard(
        modifier = modifier,
        shape = LocalShapes.current.card,
        contentPadding = PaddingValues(Dimens.spacingLarge, Dimens.spacingVertical, Dimens.spacingLarge, Dimens.spacingVertical),
    ) {
        Column {
            Text(
                text = item.label,
                color = colors.textMuted,
                style = MaterialTheme.typography.labelSmall,
            )
            // The unit follows the value after a space and is omitted when null, as for the
            // network tile.
            Text(
                text = listOfNotNull(item.value, item.unit).joinToString(" "),
                style = MaterialTheme.typography.titleMedium,
            )
            item.caption?.let { caption ->
                Text(
                    text = caption,
                    color = colors.textMuted,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Shows a centered muted line, used here for the no-devices and waiting messages.
 */
@Composable
fun sectionTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth().padding(vertical = Dimens.spacingMedium),
        color = LocalColors.current.textMuted,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
    )
}

// Whole numbers from 10 up, otherwise one decimal place without a trailing ".0"
private fun formatFps(value: Double): String {
    // From 10 up the value is rounded to a whole number, so 29.7 gives 30.
    if (value >= 10.0) return value.roundToLong().toString()
    // Working in whole tenths avoids floating-point formatting, so 7.96 becomes 80 tenths, then
    // whole 8 with remainder 0, which gives "8", while 2.34 becomes 23 and gives "2.3".
    val tenths = (value * 10).roundToLong()
    val remainder = tenths % 10
    val whole = tenths / 10
    return if (remainder == 0L) whole.toString() else "$whole.$remainder"
}
