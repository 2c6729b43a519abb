package app.share

/**
 * Holds the target list, summary text and current phase as one value.
 */
data class ShareUiState(
    val targets: List<ShareTarget>,
    val summary: String,
    val phase: ShareSelection,
)
