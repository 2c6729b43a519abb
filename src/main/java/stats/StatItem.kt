package stats

/** One figure of the stats panel: [label], [value] and its [unit], a [caption] and recent [history]. */
data class StatItem(
    val label: String,
    val value: String,
    val unit: String?,
    val caption: String?,
    val history: List<Double?>?,
)

/** The stats panel's state. */
typealias StatsPanelState = app.stats.panel.StatsPanelUiState
