package soundstate

import app.volume.UiItem
import org.jetbrains.compose.resources.DrawableResource
import qa.SoundPanelUi

/** A switch of the Mac sound screen: [Support] is the sound bubble, which stays usable while the Mac is away. */
enum class SoundOption {
    Support,
}

/** The icon of a Mac sound output of [kind]: the sound panel's (qa.SoundPanelUi.statusColor). */
fun iconFor(kind: UiItem): DrawableResource = SoundPanelUi.statusColor(kind)
