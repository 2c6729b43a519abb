package i2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.MotionDurationScale

/**
 * The animation duration scale a window's recomposer runs with (compose-ui's file-private
 * MotionDurationScaleImpl); devicehome/ShareCoroutine's runRecomposer sets it through [m].
 */
class x1_2 : MotionDurationScale {
    val m = Scale(mutableFloatStateOf(1f))

    override val scaleFactor: Float get() = m.state.floatValue

    /** The scale factor's state; [i] sets it. */
    class Scale(val state: MutableFloatState) {
        fun i(value: Float) {
            state.floatValue = value
        }
    }
}
