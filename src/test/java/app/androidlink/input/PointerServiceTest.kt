package app.androidlink.input

import android.accessibilityservice.AccessibilityService
import android.graphics.RectF
import android.view.WindowManager
import app.androidlink.app.AndroidLinkApp
import app.androidlink.gesture.CursorView
import app.androidlink.gesture.PillView
import app.androidlink.input.adapters.AndroidLinkAccessibilityService
import app.input.KeyLayout
import app.input.NavButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class PointerServiceTest {
    private val container = (RuntimeEnvironment.getApplication() as AndroidLinkApp).container

    private fun connect(): AndroidLinkAccessibilityService {
        val controller = Robolectric.buildService(AndroidLinkAccessibilityService::class.java).create()
        val service = controller.get()
        // The system's part: it connects the service once the user turned it on.
        AccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        return service
    }

    @Test
    fun theConnectedServiceShowsTheCursorAndPillAndDispatchesTapsAndSwipes() {
        val service = connect()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(WindowManager::class.java))

        // The Mac's pointer moves the cursor overlay; the pill is drawn at the strip's bounds.
        container.overlays.moveOverlay(120f, 340f)
        container.overlays.updatePill(KeyLayout(2f, 1080, 2400), NavButton.OK)
        val cursor = windows.views.filterIsInstance<CursorView>().single()
        val pill = windows.views.filterIsInstance<PillView>().single()
        assertEquals(120, (cursor.layoutParams as WindowManager.LayoutParams).x)
        assertEquals(340, (cursor.layoutParams as WindowManager.LayoutParams).y)
        assertEquals(NavButton.OK, pill.selected)

        // A tap is one short stroke at the point; a swipe runs from point to point, at least 1 ms.
        assertTrue(service.toucher.tap(100f, 200f))
        assertTrue(service.toucher.swipe(-5f, 50f, 500f, 60f, 0L))
        val gestures = shadowOf(service).gesturesDispatched.map { it.description() }
        val tap = gestures[0].getStroke(0)
        assertEquals(50L, tap.duration)
        assertEquals(RectF(100f, 200f, 100f, 200f), RectF().also { tap.path.computeBounds(it, true) })
        val swipe = gestures[1].getStroke(0)
        assertEquals(1L, swipe.duration)
        assertEquals(RectF(0f, 50f, 500f, 60f), RectF().also { swipe.path.computeBounds(it, true) })

        // Unbinding takes both overlays away and the service leaves the shared slot.
        service.onUnbind(null)
        assertTrue(windows.views.none { it is CursorView || it is PillView })
        assertNull(app.androidlink.gesture.OverlayController.service())
    }
}
