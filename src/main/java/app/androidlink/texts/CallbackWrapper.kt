/*
 * Turns a no-argument callback into a one-argument function whose behaviour is picked by the
 * integer kind. Each call casts its argument to the type that kind expects, which throws
 * ClassCastException on a mismatch. It then runs the callback and returns either Unit or the
 * callback's result as an Offset or Float.
 */
package app.androidlink.texts

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.unit.Density

class CallbackWrapper(
    val kind: Int,
    val callback: () -> Any?,
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? =
        when (kind) {
            0 -> {
                // The argument is only type-checked and then ignored, and the callback runs for
                // its side effects.
                p as KeyboardActionScope
                callback()
                Unit
            }
            1 -> {
                p as Density
                callback() as Offset
            }
            2 -> {
                p as Density
                callback() as Offset
            }
            3 -> {
                (p as GraphicsLayerScope).alpha = (callback() as Number).toFloat()
                Unit
            }
            4 -> {
                p as Throwable
                callback()
                Unit
            }
            5 -> {
                p as Offset
                callback()
                Unit
            }
            6 -> {
                val receiver = p as SemanticsPropertyReceiver
                // The callback must return a Number, and the progress is always reported against
                // the fixed range 0 to 1.
                val value = callback()
                // A NaN progress is reported as 0
                val progress = (if ((value as Number).toFloat().isNaN()) null else value) as Float?
                receiver.progressBarRangeInfo = ProgressBarRangeInfo(progress ?: 0.0f, 0.0f..1.0f)
                Unit
            }
            7 -> {
                p as Float
                (callback() as Number).toFloat()
            }
            8 -> {
                p as Offset
                callback()
                Unit
            }
            else -> {
                // Any kind outside 0 through 8 lands here, so an unknown kind expects
                // LayoutCoordinates instead of failing outright.
                p as LayoutCoordinates
                callback()
                Unit
            }
        }
}
