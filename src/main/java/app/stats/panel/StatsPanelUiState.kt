package app.stats.panel

import sa.DeviceStats

/**
 * What the stats panel shows: the linked [devices] to pick from, the [selected] one and its live
 * [stats] (null while the first numbers are awaited).
 */
data class StatsPanelUiState(
    val devices: List<StatsDevice> = emptyList(),
    val selected: String? = null,
    val stats: DeviceStats? = null,
) {
    /** The connection details to copy: the selected device's stats. */
    val details: DeviceStats? get() = stats
}

/** One device in the stats panel's picker. */
data class StatsDevice(val id: String, val name: String)
