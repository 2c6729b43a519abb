package app.display2

import androidx.compose.ui.unit.IntSize
import app.androidlink.MainActivity
import app.androidlink.actions2.WindowBackgroundUpdate
import kotlinx.serialization.Serializable

/**
 * A serializable width and height pair. equals and hashCode both use both fields. The
 * constructor takes width first, then height.
 */
@Serializable
data class DisplaySize(
    @JvmField val width: Int,
    @JvmField val height: Int,
) {
    companion object {
        /**
         * The display size to send for a window of [size]: fitted to what the activity's video
         * decoder accepts (and cached there, together with the rotated size).
         */
        fun of(activity: MainActivity, size: IntSize): DisplaySize {
            // The window size goes in packed, width in the high 32 bits and height in the low.
            val packed = (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)
            return WindowBackgroundUpdate(activity, packed, null, 1).invokeSuspend(Unit) as DisplaySize
        }
    }
}
