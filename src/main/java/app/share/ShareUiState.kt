package app.share

/**
 * Holds the target list, summary text and current phase as one value.
 */
data class ShareUiState(
    val targets: List<ShareTarget>,
    val summary: String,
    val phase: ShareSelection?,
) {
    /** Where the share stands, as the share sheet's steps read it. */
    val status: sharing.ShareStatus get() = sharing.ShareStatus.of(phase)

    /** What is shared, under the sheet's heading. */
    val itemName: String get() = summary

    /** The devices the sheet offers. */
    val devices: List<ShareTarget> get() = targets
}
