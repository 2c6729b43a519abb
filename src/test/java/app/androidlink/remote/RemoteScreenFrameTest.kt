package app.androidlink.remote

import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.androidlink.MainActivity
import app.androidlink.flows.StandInLink
import app.androidlink.mac.DisplaySource
import app.androidlink.mac.KeyboardChoice
import app.androidlink.mac.MacKeyboardPlace
import app.androidlink.mac.PictureZoom
import app.androidlink.screenTexts
import app.androidlink.texts.ComposeContent
import app.input.InputMode
import app.remote.remoteSession
import androidx.compose.runtime.mutableStateOf
import app.remote.screen.MacKeyboardUiState
import app.remote.screen.RemoteScreenUiState
import app.remote.screen.ShowingState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The shown display's content (texts/ComposeContent): the picture's size reaches the session; the docked Mac keyboard pulled down hides. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class], qualifiers = "w400dp-h800dp")
class RemoteScreenFrameTest {
    private val link = StandInLink()

    /** Whether the session shows the Mac keyboard, read after each event it is sent. */
    private val macKeyboard = mutableStateOf(false)

    @After
    fun unplug() = link.down()

    private fun send(events: q9.RemoteSession, event: app.androidlink.remote.ui.RemoteScreenEvent) {
        events.onEvent(event)
        macKeyboard.value = events.macMode
    }

    /** The remote screen's content for [events]' session, a 1920x1080 display shown, in a window of its own. */
    private fun shown(): Pair<ComponentActivity, q9.RemoteSession> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val events = remoteSession(activity)
        val window = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val showing = ShowingState(1920, 1080, false, null, 1920, false)
        window.setContent {
            val screen = RemoteScreenUiState(
                "Stand-in Mac", showing, InputMode.Trackpad, false, null, false, listOf("Built-in"), 0, DisplaySource.BuiltIn,
                PictureZoom(), false, emptySet(), 0f, KeyboardChoice.Android,
                if (macKeyboard.value) MacKeyboardUiState(emptySet<Any>(), false, null, MacKeyboardPlace(), MacKeyboardPlace()) else null,
            )
            BoxWithConstraints(Modifier.fillMaxSize()) {
                ComposeContent({ e -> send(events, e) }, screen, null, showing, PaddingValues(0.dp)) {}(this)
            }
        }
        return window to events
    }

    @Test
    fun thePicturesSizeOnTheScreenReachesTheSession() {
        val (_, events) = shown()
        // 400dp wide at the stream's 16:9: the picture's frame is 400 by 225 dp.
        assertTrue("${events.lastOffset}", link.waitFor { events.lastOffset.first > 0f })
        assertEquals(400f, events.lastOffset.first, 0.5f)
        assertEquals(225f, events.lastOffset.second, 0.5f)
    }

    @Test
    fun theDockedMacKeyboardPulledDownHides() {
        val (window, events) = shown()
        send(events, app.androidlink.remote.ui.RemoteScreenEvent.ChooseKeyboard(KeyboardChoice.Mac))
        assertTrue(link.waitFor { "\u2318" in screenTexts(window) })
        // The docked panel takes the window's bottom 300dp; a finger on its keys moves 150dp down and lets go.
        val root = window.window.decorView
        val x = root.width / 2f
        val y = root.height - 200f * root.resources.displayMetrics.density
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, ms: Long, dy: Float) =
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, action, x, y + dy * root.resources.displayMetrics.density, 0))
        touch(MotionEvent.ACTION_DOWN, 0, 0f)
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, step * 30L, step * 15f)
        touch(MotionEvent.ACTION_UP, 330, 150f)
        // The Mac keyboard is gone from the screen, and the session shows none.
        assertTrue(link.waitFor { "\u2318" !in screenTexts(window) })
        assertFalse(events.macMode)
    }
}
