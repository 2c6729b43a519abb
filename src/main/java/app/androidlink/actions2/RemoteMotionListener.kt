package app.androidlink.actions2

import android.view.MotionEvent
import android.view.View
import app.androidlink.MainActivity
import app.androidlink.input.domain.InputEvent
import app.input.keys.KeyEventMapper

/**
 * Generic-motion listener of the remote view. Maps pointer motion and hover to PLACE events
 * (position normalised to the view), scroll to SCROLL events and button press / release
 * through [KeyEventMapper], and sends them to the remote input sink. Returns false when the
 * event maps to nothing.
 */
class RemoteMotionListener(private val activity: MainActivity) : View.OnGenericMotionListener {

    override fun onGenericMotion(view: View, event: MotionEvent): Boolean {
        val remoteInput = activity.remoteInput

        // Both sizes are clamped to at least 1 before dividing, so a zero-size view gives 0 to 1,
        // not infinity or NaN.
        val c = view.width.toFloat()
        val c1 = view.height.toFloat()

        val inputEvent: InputEvent? = when (event.actionMasked) {
            // Hover move (7) and move (2). An x of 300 on a 1200 px wide view gives 0.25.
            7, 2 -> {
                val x = event.x
                val y = event.y
                InputEvent.Place(
                    (x / c.coerceAtLeast(1.0f)).coerceIn(0.0f, 1.0f),
                    (y / c1.coerceAtLeast(1.0f)).coerceIn(0.0f, 1.0f),
                )
            }
            8 -> {
                // The vertical (9) and horizontal (10) scroll axes are each scaled by 40. Scroll
                // takes horizontal first, so one vertical notch gives Scroll(0, 40).
                val axisValue = event.getAxisValue(9) * 40.0f
                val axisValue11 = event.getAxisValue(10) * 40.0f
                if (axisValue != 0.0f || axisValue11 != 0.0f) {
                    InputEvent.Scroll(axisValue11, axisValue)
                } else {
                    null
                }
            }
            // Button press (11) and release (12).
            11, 12 -> KeyEventMapper.toInputEvent(event.actionMasked, event.actionButton)
            else -> null
        }
        // False leaves the event to other handlers.
        if (inputEvent == null) {
            return false
        }
        remoteInput.sink.invoke(inputEvent)
        return true
    }
}
