/*
 * Tests the Mac's pointer crossing onto the phone through AndroidLinkAccessibilityService. The Mac
 * sends pointer.* messages and frames over the link. The test checks the overlay views the service
 * adds to its WindowManager, the gestures and global actions recorded on the service's shadow, and
 * the pointer messages the phone sends back. Nothing binds the service in a test, so the test
 * builds it with Robolectric and calls its protected onServiceConnected by reflection. Tests that
 * start it keep it in service so unplug can unbind it. Until it is connected, a crossing is sent
 * straight back with pointer.leave.
 */
package app.androidlink.flows

import android.accessibilityservice.AccessibilityService
import android.view.WindowManager
import android.graphics.RectF
import app.androidlink.gesture.CursorView
import app.androidlink.gesture.PillView
import app.input.KeyLayout
import app.input.NavButton
import app.androidlink.input.adapters.AndroidLinkAccessibilityService
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class PointerFlowTest {
    private val link = StandInLink()
    /**
     * Stays null when a test never starts the service; unplug then skips unbinding.
     */
    private var service: AndroidLinkAccessibilityService? = null

    @After
    fun unplug() {
        // The service is unbound before the link is taken down.
        service?.onUnbind(null)
        link.down()
    }

    @Test
    fun theMacsPointerCrossesOntoThePhoneOnlyWithTheService() {
        link.up()
        // The service is off: the crossing goes straight back.
        assertTrue(link.mac.send("pointer.enter", """{"crossing":{"edge":"Left","at":0.25}}"""))
        // awaitMessage gives null when no reply comes; the safe calls carry that into a failed
        // assertEquals rather than an exception.
        val back = link.awaitMessage("pointer.leave")?.body?.get("crossing")?.jsonObject
        // Compared as strings, so 0.25 needs no number parsing; the crossing comes back with the
        // edge and position it went in with.
        assertEquals("Left" to "0.25", back?.get("edge")?.jsonPrimitive?.content to back?.get("at")?.jsonPrimitive?.content)

        // The user turned the service on: the cursor shows at the left edge, a quarter down, until the Mac takes it back.
        service = Robolectric.buildService(AndroidLinkAccessibilityService::class.java).create().get()
        // onServiceConnected is protected on AccessibilityService, so it is made accessible and
        // invoked by reflection.
        AccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        // Overlays the service adds appear in this shadow's views list.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(service!!.getSystemService(WindowManager::class.java))
        assertTrue(link.mac.send("pointer.enter", """{"crossing":{"edge":"Left","at":0.25}}"""))
        assertTrue(link.waitFor { windows.views.any { it is CursorView } })
        val at = windows.views.filterIsInstance<CursorView>().single().layoutParams as WindowManager.LayoutParams
        // At the left edge x is 0, and y is the position along the edge scaled over rows - 1. With
        // 2400 rows, 0.25 gives 2399 × 0.25 = 599.75, truncated to 599.
        assertEquals(0 to ((link.container.screenMetrics.rows() - 1) * 0.25f).toInt(), at.x to at.y)
        // While the cursor is on the phone, the pointer host records the Mac's fingerprint as the
        // holder.
        assertEquals(link.mac.fingerprint, link.container.pointerHost.currentNodeId())
        assertTrue(link.mac.send("pointer.return", "{}"))
        assertTrue(link.waitFor { windows.views.none { it is CursorView } })
    }

    @Test
    fun aLinkingMacHearsWhetherThePhoneTakesItsCursorAndGetsItBackWhenItGoes() {
        link.up()
        // Before the service runs, the status sent on linking says the phone cannot take the
        // pointer.
        assertEquals("false", link.awaitMessage("pointer.status")?.body?.get("pointer")?.jsonPrimitive?.content)
        service = Robolectric.buildService(AndroidLinkAccessibilityService::class.java).create().get()
        AccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(service!!.getSystemService(WindowManager::class.java))
        assertTrue(link.mac.send("pointer.enter", """{"crossing":{"edge":"Left","at":0.5}}"""))
        assertTrue(link.waitFor { windows.views.any { it is CursorView } })
        // The cable is pulled: the cursor goes with its Mac; linked again, the Mac hears it can cross.
        link.mac.drop()
        // Both must hold: the overlay gone and no holder left in the pointer host.
        assertTrue(link.waitFor { windows.views.none { it is CursorView } && link.container.pointerHost.currentNodeId() == null })
        link.mac.attachUsb(link.app)
        // The status after relinking is given up to 15_000 to arrive.
        assertEquals("true", link.awaitMessage("pointer.status", 15_000)?.body?.get("pointer")?.jsonPrimitive?.content)
    }

    @Test
    fun theHoldingMacsMouseMovesTheCursorTapsSwipesAndUsesThePill() {
        link.up()
        service = Robolectric.buildService(AndroidLinkAccessibilityService::class.java).create().get()
        AccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(service!!.getSystemService(WindowManager::class.java))
        val touches = shadowOf(service)
        // Pixels per dp; the Mac's moves are multiplied by it, as the expected positions below
        // show.
        val d = link.app.resources.displayMetrics.density
        val rows = link.container.screenMetrics.rows()
        // Entering at 0 places the cursor at the top of the left edge, so the moves below start
        // from (0, 0).
        assertTrue(link.mac.send("pointer.enter", """{"crossing":{"edge":"Left","at":0}}"""))
        assertTrue(link.waitFor { windows.views.any { it is PillView } })
        fun at(view: Class<*>) = windows.views.single { view.isInstance(it) }.layoutParams as WindowManager.LayoutParams
        // Bounds of the first stroke of the n-th dispatched gesture: a tap gives a zero-size rect,
        // a swipe a vertical line.
        fun bounds(n: Int) = RectF().also { touches.gesturesDispatched[n].description().getStroke(0).path.computeBounds(it, true) }

        // The Mac's points move the cursor; a click taps there, a drag swipes.
        assertTrue(link.mac.sendFrame(2, "M 40 30\nD 0\nU 0\nD 0\nM 0 100\nU 0\n".toByteArray()))
        assertTrue(link.waitFor { touches.gesturesDispatched.size == 2 })
        // The cursor ends at (40, 130) dp: 30 plus the 100 moved while the button was pressed.
        assertEquals((40 * d).toInt() to (130 * d).toInt(), at(CursorView::class.java).let { it.x to it.y })
        assertEquals(RectF(40 * d, 30 * d, 40 * d, 30 * d), bounds(0))
        // The swipe runs from the press point straight down to where it was released.
        assertEquals(RectF(40 * d, 30 * d, 40 * d, 130 * d), bounds(1))

        // Over the pill's home key, the key lights and a click goes home.
        val home = KeyLayout(d, link.container.screenMetrics.columns(), rows).keyBounds(NavButton.OK)
        // A relative move in dp from the cursor at (40, 130) to the key's centre; dividing by
        // density undoes the scaling the phone applies.
        val dx = ((home.left + home.right) / 2 - 40 * d) / d
        val dy = ((home.top + home.bottom) / 2 - 130 * d) / d
        assertTrue(link.mac.sendFrame(2, "M $dx $dy\nD 0\nU 0\n".toByteArray()))
        // A click on the key becomes the home global action, not a gesture, so the gesture count
        // stays at 2.
        assertTrue(link.waitFor { touches.globalActionsPerformed == listOf(AccessibilityService.GLOBAL_ACTION_HOME) })
        assertEquals(NavButton.OK, windows.views.filterIsInstance<PillView>().single().selected)
        assertEquals(2, touches.gesturesDispatched.size)

        // Pushed back past the left edge, the cursor returns to the Mac there and both overlays go.
        assertTrue(link.mac.sendFrame(2, "M -2000 0\n".toByteArray()))
        assertEquals("Left", link.awaitMessage("pointer.leave")?.body?.get("crossing")?.jsonObject?.get("edge")?.jsonPrimitive?.content)
        assertTrue(link.waitFor { windows.views.none { it is CursorView || it is PillView } })
    }
}
