package app.input.keys

import android.view.MotionEvent
import app.androidlink.input.domain.InputEvent
import app.input.MouseButton

/** A mouse's buttons on the phone as the Mac's. */
object KeyEventMapper {
    /** A primary or secondary button pressed or let go (ACTION_BUTTON_PRESS / _RELEASE) as a D / U; others give null. */
    fun toInputEvent(action: Int, button: Int): InputEvent? {
        val mac = when (button) {
            MotionEvent.BUTTON_PRIMARY -> MouseButton.Primary
            MotionEvent.BUTTON_SECONDARY -> MouseButton.Secondary
            else -> return null
        }
        return when (action) {
            MotionEvent.ACTION_BUTTON_PRESS -> InputEvent.Press(mac)
            MotionEvent.ACTION_BUTTON_RELEASE -> InputEvent.Release(mac)
            else -> null
        }
    }
}
