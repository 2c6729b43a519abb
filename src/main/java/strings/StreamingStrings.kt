package strings

import app.androidlink.strings.StatsStreamingTextStrings
import org.jetbrains.compose.resources.StringResource

/** Texts of the panel shown while a Mac's screen streams (ui/device/StreamingPanel). */
object StreamingStrings {
    /** The title naming the Mac ("streaming_title", its one argument the Mac's name). */
    val titleWithName by lazy { StatsStreamingTextStrings(18).invoke() as StringResource }

    /** The title when the Mac's name is not shown ("streaming_title_unnamed"). */
    val title by lazy { StatsStreamingTextStrings(20).invoke() as StringResource }

    /** The touch toggle while touches reach the Mac: lock them ("streaming_lock_touch"). */
    val connectedToggle by lazy { StatsStreamingTextStrings(17).invoke() as StringResource }

    /** The touch toggle while touches are locked: let them through again ("streaming_unlock_touch"). */
    val idleToggle by lazy { StatsStreamingTextStrings(21).invoke() as StringResource }

    val disconnect by lazy { StatsStreamingTextStrings(14).invoke() as StringResource }
}
