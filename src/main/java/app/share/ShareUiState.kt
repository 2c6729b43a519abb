package app.share

/**
 * Holds the target list, summary text and current phase as one value.
 */
data class ShareUiState(
    val targets: List<ShareTarget>,
    val summary: String,
    val phase: ShareSelection?,
) {
    /** The sheet's heading: what is shared. */
    val title: String get() = summary

    /** Under it, where the share stands; empty while a computer is picked. */
    val subtitle: String
        get() = when (phase) {
            null -> ""
            is Connecting -> "Connecting to ${phase.to}…"
            is Sending -> "Sending to ${phase.to}" + (phase.progress?.let { " (${(it * 100).toInt()}%)" } ?: "…")
            is Sent -> "Sent to ${phase.to}"
            is Failed -> "Couldn't send to ${phase.to}: ${phase.reason}"
        }

    /** The computers the sheet lists. */
    val peers: List<ShareTarget> get() = targets
}
