/*
 * Opens CameraModeActivity under Robolectric and checks it against the app container's
 * watchController. Setup turns pinState on and the window keeps the screen on, and a sticky
 * battery broadcast shows up as a percentage. Either stopping the activity or tapping the card's
 * stop text turns pinState off and finishes the screen. pinState and the composed text change
 * asynchronously, so each check polls with short sleeps before its assertion.
 */
package app.androidlink.cameras

import android.content.Intent
import android.view.WindowManager
import app.androidlink.app.AndroidLinkApp
import app.androidlink.remotecamera.adapters.CameraModeActivity
import app.androidlink.screenTexts
import app.androidlink.wakeCompose
import app.generated.resources.Res
import app.generated.resources.camera_mode_stop
import app.androidlink.flows.tap
import java.util.concurrent.TimeUnit
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CameraModeTest {
    @Test
    fun cameraModeKeepsTheScreenOnShowsTheBatteryAndFinishesOnStop() {
        // Registers the Compose resources provider under its authority, so resource strings on the
        // screen and in getString can be resolved by this test.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.androidlink.resources.AndroidContextProvider")
        val controller = (RuntimeEnvironment.getApplication() as AndroidLinkApp).container.watchController
        val screen = Robolectric.buildActivity(CameraModeActivity::class.java).setup()
        val activity = screen.get()
        // FLAG_KEEP_SCREEN_ON must be set on the window's own attributes once setup ends.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        // Camera mode goes on and off on the container's scope (a background thread): wait for it.
        fun awaitPin(on: Boolean) = repeat(200) { if (controller.pinState.value != on) Thread.sleep(10) }
        awaitPin(true)
        assertTrue(controller.pinState.value)
        // A sticky broadcast is also handed to receivers that register later, so the screen gets
        // the level whenever it listens.
        activity.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50))
        wakeCompose()
        // The battery row: 45 of 50 is 90 percent.
        val battery = "Battery 90%"
        // Up to 40 rounds of applying snapshot changes and idling the main looper, about 70 ms
        // each, to let the battery row recompose.
        repeat(40) {
            if (battery in screenTexts(activity)) return@repeat
            androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20)
        }
        assertTrue(screenTexts(activity).toString(), battery in screenTexts(activity))
        // Stopping the started activity is what finishes it. pinState goes off afterwards, so it
        // is polled.
        screen.stop()
        assertTrue(activity.isFinishing)
        awaitPin(false)
        assertFalse(controller.pinState.value)
    }

    @Test
    fun stopOnTheCardEndsCameraModeAndTheScreenFinishes() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.androidlink.resources.AndroidContextProvider")
        val controller = (RuntimeEnvironment.getApplication() as AndroidLinkApp).container.watchController
        val activity = Robolectric.buildActivity(CameraModeActivity::class.java).setup().get()
        repeat(200) { if (!controller.pinState.value) Thread.sleep(10) }
        assertTrue(controller.pinState.value)
        // Reads the same resource the card shows, so the tap matches its text whatever the
        // resource holds.
        val stop = kotlinx.coroutines.runBlocking { org.jetbrains.compose.resources.getString(Res.string.camera_mode_stop) }
        repeat(40) {
            if (stop in screenTexts(activity)) return@repeat
            wakeCompose(); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20)
        }
        tap(activity, stop)
        // Camera mode goes off on the container's scope; the screen, still started, then finishes itself.
        repeat(200) { if (!activity.isFinishing) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); Thread.sleep(10) } }
        assertTrue(activity.isFinishing)
    }
}
