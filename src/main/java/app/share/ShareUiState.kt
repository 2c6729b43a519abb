package app.share

import app.androidlink.strings.SetupShareStrings
import app.androidlink.strings.ShareSoundSetupStrings
import org.jetbrains.compose.resources.StringResource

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

    /** Under it, where the share stands (a share_* text and the computer's name); none while a computer is picked. */
    val subtitle: Pair<StringResource, String>?
        get() = when (phase) {
            null -> null
            is Connecting -> text(SetupShareStrings(16)) to phase.to
            is Sending -> text(ShareSoundSetupStrings(0)) to phase.to
            is Sent -> text(ShareSoundSetupStrings(2)) to phase.to
            // The Mac's reasons with a text of their own; any other is share_failed.
            is Failed -> text(SetupShareStrings(when (phase.reason) { "off" -> 19; "space" -> 21; "unreachable" -> 22; else -> 18 })) to phase.to
        }

    /** The computers the sheet lists. */
    val peers: List<ShareTarget> get() = targets

    /** Where the share stands, as the share sheet's steps read it. */
    val status: sharing.ShareStatus get() = sharing.ShareStatus.of(phase)

    /** What is shared, under the sheet's heading. */
    val itemName: String get() = summary

    /** The devices the sheet offers. */
    val devices: List<ShareTarget> get() = targets
}

private fun text(strings: () -> Any?): StringResource = strings() as StringResource
