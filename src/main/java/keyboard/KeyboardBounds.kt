package keyboard

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.androidlink.mac.KeyboardFrame

/** Where the floating keyboard sits in its area, in dp; [frame] is the same place as the settings keep it. */
data class KeyboardBounds(val x: Dp, val y: Dp, val width: Dp, val height: Dp) {
    val frame: KeyboardFrame get() = KeyboardFrame(x.value, y.value, width.value, height.value)

    /** These bounds kept inside an area of [areaWidth] by [areaHeight] (KeyboardFrame.adjustToFit's rules). */
    fun fittedTo(areaWidth: Dp, areaHeight: Dp): KeyboardBounds = of(frame.adjustToFit(areaWidth.value, areaHeight.value))

    companion object {
        fun of(frame: KeyboardFrame): KeyboardBounds = KeyboardBounds(frame.left.dp, frame.top.dp, frame.width.dp, frame.height.dp)
    }
}
