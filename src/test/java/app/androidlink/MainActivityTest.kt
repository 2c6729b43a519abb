/*
 * Robolectric tests that build MainActivity and check what the home screen shows, which screen the
 * launch extras open, the top-edge pull that opens the pill, and what pause and stop release and
 * resume takes back. launch returns the lifecycle controller so a test can drive pause, stop and
 * restart itself, while start hands back only the activity once the main looper has run its posted
 * work. settle pumps snapshot notifications and the looper so that state written outside
 * composition reaches frames and effects before a test asserts.
 */
package app.androidlink

import android.content.ClipData
import android.content.Intent
import android.graphics.SurfaceTexture
import android.view.MotionEvent
import android.view.WindowManager
import androidx.compose.runtime.snapshots.Snapshot
import app.androidlink.app.AndroidLinkApp
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import main.PendingRequest
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import screens.Screen

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun launch(intent: Intent = Intent()): org.robolectric.android.controller.ActivityController<MainActivity> {
        // The host's part (as StartApp): the manifest's provider that the screens' resources read through.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.androidlink.resources.AndroidContextProvider")
        // A phone set up before: onboarding is finished.
        onboarded()
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // flags and locks checked later are already in place.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    private fun start(intent: Intent = Intent()): MainActivity {
        val activity = launch(intent).get()
        // Runs the work the first frame posted, so the screen's texts and navigator state exist
        // before the test asserts.
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun startsThroughTheAppContainerAndShowsTheHomeScreen() {
        val activity = start()
        assertTrue(activity.application is AndroidLinkApp)
        val texts = screenTexts(activity)
        assertTrue(texts.toString(), "Android Link" in texts)
        assertTrue(texts.toString(), "Status no device" in texts)
        // Drawn through AppScreenLambda's window content: no browser opens the website here, so the window is compact and offers none.
        assertTrue(texts.toString(), "Website" !in texts)
    }

    @Test
    fun theShowStatsExtraOpensTheStatsScreen() {
        val activity = start(Intent().putExtra("app.androidlink.extra.SHOW_STATS", true))
        assertEquals(Screen.Stats, activity.navigator.screen.value)
    }

    @Test
    fun theShowDisplayExtraOpensTheDisplayPicker() {
        val activity = start(Intent().putExtra("app.androidlink.extra.SHOW_DISPLAY", true))
        assertEquals(Screen.DisplayPicker, activity.navigator.screen.value)
        // Under its name, not the screen's id.
        assertTrue(screenTexts(activity).let { "Choose display" in it && "DisplayPicker" !in it })
    }

    /** Runs Compose's frames and effects for a moment. */
    private fun settle() {
        wakeCompose()
        // Twenty rounds of 10 ms, about 200 ms of looper time; apply notifications go out first in
        // each round so snapshot writes are seen before the looper runs.
        repeat(20) { Snapshot.sendApplyNotifications(); ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS) }
    }

    @Test
    fun aPullFromTheTopEdgeOpensThePillOnlyOverAShownDisplayAndAShortOneClosesIt() {
        val activity = start()
        val tracker = activity.pill.tracker
        // Presses at half the edge height and moves by the touch slop plus fraction times
        // pullDistance; at 0.75 the finger goes from y to y + slop + 0.75 × pullDistance. While
        // tracking, progress must equal the fraction within 0.01, and after the lift it must be
        // cleared.
        fun pull(fraction: Float) {
            val y = tracker.edgeHeight / 2
            var t = 0L
            fun touch(action: Int, at: Float) = activity.dispatchTouchEvent(MotionEvent.obtain(0, t++, action, 100f, at, 0))
            touch(MotionEvent.ACTION_DOWN, y)
            touch(MotionEvent.ACTION_MOVE, y + tracker.touchSlop + fraction * tracker.pullDistance)
            if (activity.pill.tracking) assertEquals(fraction, activity.pill.state.value.progress!!, 0.01f)
            touch(MotionEvent.ACTION_UP, y + tracker.touchSlop + fraction * tracker.pullDistance)
            assertNull(activity.pill.state.value.progress)
        }
        // With no display shown yet, even a 0.75 pull leaves the pill hidden.
        pull(0.75f)
        assertFalse(activity.pill.state.value.visible)
        // The Mac display's first frame on the window's texture.
        activity.mirrorSurface.onSurfaceTextureAvailable(SurfaceTexture(0), 1280, 720)
        activity.mirrorSurface.onSurfaceTextureUpdated(SurfaceTexture(0))
        settle()
        pull(0.75f)
        assertTrue(activity.pill.state.value.visible)
        // A 0.25 pull counts as a short one and closes the pill again.
        pull(0.25f)
        assertFalse(activity.pill.state.value.visible)
    }

    @Test
    fun pauseAndResumeLetGoOfWhatOnlyTheFrontWindowHoldsAndTakeItUpAgain() {
        val window = launch()
        val activity = window.get()
        val runtime = activity.runtime
        settle()
        fun keptOn() = activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
        assertTrue(keptOn())
        assertTrue(activity.wifiLock.wifiLock.isHeld)
        assertTrue(runtime.clipboard.listening)
        assertTrue(runtime.discovery.active.value)
        assertEquals("app.androidlink.link.adapters.LinkService", shadowOf(activity.application).nextStartedService.component?.className)
        // A drag held on the Mac's pointer (a tap, then the finger down again and moved) is let go.
        val sent = mutableListOf<String>()
        // The Unconfined collector appends each line as soon as it is emitted, so sent is complete
        // by the time pause returns.
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined).launch { runtime.remoteControl.lines.collect { sent += it } }
        // Down at 0 ms, up at 50, down again at 100 and a move at 150; x grows with t (100 to
        // 250), so the second press is held as a drag.
        listOf(MotionEvent.ACTION_DOWN to 0L, MotionEvent.ACTION_UP to 50L, MotionEvent.ACTION_DOWN to 100L, MotionEvent.ACTION_MOVE to 150L).forEach { (action, t) ->
            activity.remoteTouch.onTouchEvent(activity.window.decorView, MotionEvent.obtain(0, t, action, 100f + t, 300f, 0))
        }
        window.pause()
        // Only press and release lines are compared: the drag's "D 0" is let go with "U 0" when
        // the window pauses.
        assertEquals(listOf("D 0", "U 0"), sent.filter { it.startsWith("D") || it.startsWith("U") })
        assertFalse(keptOn())
        assertFalse(activity.wifiLock.wifiLock.isHeld)
        assertFalse(runtime.clipboard.listening)
        assertNull(runtime.permissions.requestPermissions)
        // While stopped: no link, so the service stops; the keep-alive lock goes.
        runtime.keepAlive.acquire(60_000)
        window.stop()
        assertFalse(runtime.keepAlive.lock.isHeld)
        assertNotNull(shadowOf(activity.application).nextStoppedService)
        // Asked for and copied while away: the request is made and the clip read on the way back.
        runtime.permissions.request(PendingRequest("android.permission.NEARBY_WIFI_DEVICES", "mac"), grants.GrantMode.Once)
        runtime.clipboard.manager.setPrimaryClip(ClipData.newPlainText("notes", "copied while away"))
        window.restart().resume()
        assertArrayEquals(arrayOf("android.permission.NEARBY_WIFI_DEVICES"), shadowOf(activity).lastRequestedPermission.requestedPermissions)
        assertEquals("copied while away", runtime.clipboard.lastContent)
        assertTrue(keptOn())
        assertTrue(activity.wifiLock.wifiLock.isHeld)
        // Ends the lifecycle so the locks and the listener are released before the next test.
        window.pause().stop().destroy()
    }
}
