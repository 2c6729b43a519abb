/*
 * Shows the ring screen over the lock screen, wakes the display, keeps it on at full brightness,
 * and lets the volume keys stop the ring. onCreate sets up the window before handing the activity
 * to RingScreen. A volume key press sends RingAction.Device through the app container's ringer,
 * and the matching key release is also consumed.
 */
package app.androidlink.find.adapters

import android.os.Bundle
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import app.androidlink.app.AndroidLinkApp
import find.RingAction
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RingActivity : ComponentActivity() {
    // Current time followed by the weekday, e.g. "10:42 · Monday".
    fun timeLabel(): String {
        // One Date feeds both parts, so the time and the weekday come from the same instant.
        val date = Date()
        return DateFormat.getTimeFormat(this).format(date) + " \u00b7 " +
            SimpleDateFormat("EEEE", Locale.getDefault()).format(date)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setShowWhenLocked(true)
        setTurnScreenOn(true)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The attributes must be assigned back to the window for the brightness change to take
        // effect.
        window.attributes = window.attributes.apply { screenBrightness =
            WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL }
        setContent { RingScreen(this) }
    }

    // Volume keys stop the ring and are consumed.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean =
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP,
            KeyEvent.KEYCODE_VOLUME_DOWN,
            KeyEvent.KEYCODE_VOLUME_MUTE -> {
                (application as AndroidLinkApp).container()
                    .findFeature.ringer.sendAction(RingAction.Device, null)
                // Returning true keeps the system from changing the volume. A held key repeats
                // onKeyDown, so the action is sent again on each repeat.
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean =
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP,
            KeyEvent.KEYCODE_VOLUME_DOWN,
            KeyEvent.KEYCODE_VOLUME_MUTE -> true
            else -> super.onKeyUp(keyCode, event)
        }
}
