/*
 * Each property is resolved once, on first read, through one of three design-system providers with
 * a fixed index. The result is cast to a drawable resource, so a provider that returns anything
 * else throws at that first read.
 */
package icons

import app.designsystem.icons.DisplayIconProvider
import app.designsystem.icons.PlaybackIconProvider
import app.designsystem.icons.SystemIconProvider
import org.jetbrains.compose.resources.DrawableResource

/** The on-screen Mac keyboard's icons: the F-row's actions, fn, delete, the toolbar's toggle and choice. */
object KeyIcons {
    /**
     * Each helper builds a new lazy delegate, so every property caches its own resource
     * independently.
     */
    private fun system(index: Int) = lazy { SystemIconProvider(index).invoke() as DrawableResource }
    private fun playback(index: Int) = lazy { PlaybackIconProvider(index).invoke() as DrawableResource }
    private fun display(index: Int) = lazy { DisplayIconProvider(index).invoke() as DrawableResource }

    val toggleIcon by display(26)
    val fnIcon by display(17)
    val deleteIcon by system(1)
    val choiceOffIcon by display(2)
    val choiceOnIcon by display(11)

    val brightnessDownIcon by system(13)
    val brightnessUpIcon by system(2)
    val missionControlIcon by playback(6)
    val spotlightIcon by system(11)
    val dictationIcon by playback(3)
    val doNotDisturbIcon by playback(9)
    val previousTrackIcon by system(6)
    val playPauseIcon by playback(29)
    val nextTrackIcon by display(9)
    /**
     * Same provider and index as DeviceIcons.connectedToggle, so both resolve to the same
     * resource.
     */
    val lockIcon by display(28)
}
