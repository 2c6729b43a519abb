/*
 * Provides a focusable view that reports itself as a text editor so the soft keyboard attaches to
 * it, and routes what it receives to the activity's remote input. Keyboard edits go through
 * RemoteInputConnection, hardware keys go to onKeyEvent before default handling, and captured
 * pointer events become move, scroll or button input events sent to the sink.
 */
package app.androidlink.actions2

import android.content.Context
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import app.androidlink.MainActivity
import app.androidlink.input.domain.InputEvent
import app.input.keys.KeyEventMapper

class RemoteInputView(
    private val activity: MainActivity,
    context: Context,
) : View(context) {
    init {
        // Both focus flags are needed for the view to take focus and receive key and keyboard
        // input.
        setFocusable(true)
        setFocusableInTouchMode(true)
    }

    override fun onCheckIsTextEditor(): Boolean {
        return true
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // These input type and keyboard option values are passed to the keyboard unchanged.
        outAttrs.inputType = 1
        outAttrs.imeOptions = 301989888
        return RemoteInputConnection(this, activity)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // If the remote input handler does not consume the key, the default View handling runs.
        return activity.remoteInput.onKeyEvent(event) || super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return activity.remoteInput.onKeyEvent(event) || super.onKeyUp(keyCode, event)
    }

    override fun onCapturedPointerEvent(event: MotionEvent): Boolean {
        val mapper = activity.remoteInput
        val action = event.actionMasked
        val inputEvent = if (action == MotionEvent.ACTION_MOVE) {
            // Under pointer capture these coordinates are relative movement rather than positions.
            val x = event.x
            val y = event.y
            // Moves are scaled by the Mac pixels per view pixel, so with scale 2 a move of 10
            // becomes 20.
            val scale = mapper.scale ?: 1.0f
            InputEvent.Move(x * scale, y * scale)
        } else if (action == MotionEvent.ACTION_SCROLL) {
            val axisValue = event.getAxisValue(MotionEvent.AXIS_VSCROLL)
            val horizontalAxisValue = event.getAxisValue(MotionEvent.AXIS_HSCROLL)
            if (horizontalAxisValue != 0.0f || axisValue != 0.0f) {
                // Each scroll step becomes 40 units, so a vertical axis of -1.0 becomes -40; when
                // both axes are zero nothing is sent.
                InputEvent.Scroll(horizontalAxisValue * 40.0f, axisValue * 40.0f)
            } else {
                null
            }
        } else if (action == MotionEvent.ACTION_BUTTON_PRESS || action == MotionEvent.ACTION_BUTTON_RELEASE) {
            KeyEventMapper.toInputEvent(event.actionMasked, event.actionButton)
        } else {
            null
        }
        // Returns true only when an event was sent, so unhandled actions are reported as not
        // consumed.
        if (inputEvent != null) {
            mapper.sink.invoke(inputEvent)
            return true
        }
        return false
    }

}
