package soundstate

import app.designsystem.icons.DisplayIconProvider
import app.designsystem.icons.IconResources
import app.designsystem.icons.PlaybackIconProvider
import app.volume.UiItem
import org.jetbrains.compose.resources.DrawableResource

/** A switch of the Mac sound screen: [Support] is the sound bubble, which stays usable while the Mac is away. */
enum class SoundOption {
    Support,
}

/** The icon of a Mac sound output of [kind]: headphones, a display, else a speaker. */
fun iconFor(kind: UiItem): DrawableResource = when (kind) {
    UiItem.Headphones -> DisplayIconProvider(20).invoke() as DrawableResource
    UiItem.Display -> PlaybackIconProvider(8).invoke() as DrawableResource
    else -> IconResources.iconResource2.value as DrawableResource
}
