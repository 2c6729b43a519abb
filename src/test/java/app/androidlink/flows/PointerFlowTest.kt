package app.androidlink.flows

import android.accessibilityservice.AccessibilityService
import android.view.WindowManager
import app.androidlink.gesture.CursorView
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class PointerFlowTest {
    private val link = StandInLink()
    private var service: AndroidLinkAccessibilityService? = null

    @After
    fun unplug() {
        service?.onUnbind(null)
        link.down()
    }

    @Test
    fun theMacsPointerCrossesOntoThePhoneOnlyWithTheService() {
        link.up()
        // The service is off: the crossing goes straight back.
        assertTrue(link.mac.send("pointer.enter", """{"crossing":{"edge":"Left","at":0.25}}"""))
        val back = link.awaitMessage("pointer.leave")?.body?.get("crossing")?.jsonObject
        assertEquals("Left" to "0.25", back?.get("edge")?.jsonPrimitive?.content to back?.get("at")?.jsonPrimitive?.content)

        // The user turned the service on: the cursor shows at the left edge, a quarter down, until the Mac takes it back.
        service = Robolectric.buildService(AndroidLinkAccessibilityService::class.java).create().get()
        AccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(service!!.getSystemService(WindowManager::class.java))
        assertTrue(link.mac.send("pointer.enter", """{"crossing":{"edge":"Left","at":0.25}}"""))
        assertTrue(link.waitFor { windows.views.any { it is CursorView } })
        val at = windows.views.filterIsInstance<CursorView>().single().layoutParams as WindowManager.LayoutParams
        assertEquals(0 to ((link.container.screenMetrics.rows() - 1) * 0.25f).toInt(), at.x to at.y)
        assertEquals(link.mac.fingerprint, link.container.pointerHost.currentNodeId())
        assertTrue(link.mac.send("pointer.return", "{}"))
        assertTrue(link.waitFor { windows.views.none { it is CursorView } })
    }
}
