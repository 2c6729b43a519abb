package app.androidlink.actions2

import android.view.MotionEvent
import android.view.View
import app.androidlink.MainActivity
import app.androidlink.mac.Area
import app.input.InputMode

/**
 * Touch listener of the remote touch surface.
 *
 * A press that starts within the top 24dp of the window is not taken. In the input mode with
 * ordinal 1, a press that starts outside the video view is not taken either. Every other event
 * is forwarded to `remoteTouch.onTouchEvent` and consumed.
 */
class RemoteTouchListener(private val activity: MainActivity, private val targetView: View) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Only the down event (0) is checked. Returning false there stops the rest of that gesture
        // reaching this view, so later events need no check.
        if (event.actionMasked == 0) {
            val outRef = IntArray(2)
            // Event coordinates are relative to the view. Adding its window location puts them in
            // window space, like the video area. A view at (0, 100) touched at y = 10 gives y =
            // 110.
            view.getLocationInWindow(outRef)
            val g2 = activity.textureView
            val mac = if (g2 != null) {
                val videoLocation = IntArray(2)
                g2.getLocationInWindow(videoLocation)
                Area(
                    videoLocation[0].toFloat(),
                    videoLocation[1].toFloat(),
                    (g2.width + videoLocation[0]).toFloat(),
                    (g2.height + videoLocation[1]).toFloat(),
                )
            } else {
                // Without a video view the area is empty, so mode 1 refuses every press.
                Area(0.0f, 0.0f, 0.0f, 0.0f)
            }
            // With no stored preference, Trackpad is assumed.
            val n1 = activity.runtime.settingsStore.current.value.input ?: InputMode.Trackpad
            val density = targetView.resources.displayMetrics.density
            // At density 2.75 the inset is 66 px.
            val topInset = density * 24.0f
            val x = event.x + outRef[0]
            val y = event.y + outRef[1]
            if (y < topInset) {
                return false
            }

            // The top inset is checked first, so it applies in every mode. Right and bottom edges
            // are exclusive: a press at x == right is refused.
            when (n1.ordinal) {
                0 -> Unit
                1 -> {
                    // Only presses that start on the video view are taken.
                    if (!(x >= mac.left) || !(x < mac.right) || !(y >= mac.top) || !(y < mac.bottom)) {
                        return false
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        activity.remoteTouch.onTouchEvent(view, event)
        return true
    }
}
