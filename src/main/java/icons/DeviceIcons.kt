package icons

import app.designsystem.icons.DisplayIconProvider
import app.designsystem.icons.PlaybackIconProvider
import app.designsystem.icons.SystemIconProvider
import org.jetbrains.compose.resources.DrawableResource

/** The design system's icons the device panels draw (ui/device/StreamingPanel). */
object DeviceIcons {
    /** The orientation that follows the sensor (category Auto): ic_screen_rotation. */
    val defaultCategory by lazy { SystemIconProvider(8).invoke() as DrawableResource }

    /** The landscape orientations: ic_orientation_landscape. */
    val secondCategory by lazy { PlaybackIconProvider(22).invoke() as DrawableResource }

    /** The portrait orientations: ic_orientation_portrait. */
    val thirdCategory by lazy { PlaybackIconProvider(23).invoke() as DrawableResource }

    /** The touch toggle while touches reach the Mac (it locks them): ic_lock. */
    val connectedToggle by lazy { DisplayIconProvider(28).invoke() as DrawableResource }

    /** The touch toggle while touches are locked (it lets them through): ic_lock_open. */
    val idleToggle by lazy { PlaybackIconProvider(0).invoke() as DrawableResource }
}
