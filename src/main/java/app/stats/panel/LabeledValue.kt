package app.stats.panel

/** One tile of the stats screen: [label] over [value] and its [unit], an optional [caption], and the recent [history] behind it. */
data class LabeledValue(
    val label: String,
    val value: String,
    val unit: String?,
    val caption: String?,
    val history: List<Double>?,
)
