package touch

import android.view.MotionEvent

/**
 * Feeds touch events through [gestures] and hands the results on: pointer moves to [move], completed
 * gestures to [listener], with a [haptic] tick for each click or press.
 */
class TouchController(
    profile: TouchProfile,
    density: Float,
    val move: (Float, Float) -> Unit,
    val haptic: () -> Unit,
) {
    val gestures = TouchGestures(profile, density)
    var listener: ((TouchGesture) -> Unit)? = null

    fun onTouch(event: MotionEvent) {
        handle(gestures.onTouch(event))
    }

    fun handle(output: TouchGestures.Output) {
        if (output.dx != 0f || output.dy != 0f) {
            move(output.dx, output.dy)
        }
        for (gesture in output.gestures) {
            if (gesture !is TouchGesture.Scroll && gesture != TouchGesture.Release) {
                haptic()
            }
            listener?.invoke(gesture)
        }
    }
}
