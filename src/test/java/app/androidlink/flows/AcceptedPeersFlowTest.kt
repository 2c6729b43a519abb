package app.androidlink.flows

import android.accessibilityservice.AccessibilityService
import android.view.WindowManager
import app.androidlink.gesture.CursorView
import app.androidlink.input.adapters.AndroidLinkAccessibilityService
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/** Only a Mac the phone accepts (a paired one) reaches the handlers: its messages, its bodies, its link changes. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class AcceptedPeersFlowTest {
    private val link = StandInLink()
    private var service: AndroidLinkAccessibilityService? = null

    @After
    fun unplug() {
        service?.onUnbind(null)
        link.down()
    }

    private fun crossing() = link.mac.send("pointer.enter", """{"crossing":{"edge":"Left","at":0.25}}""")

    /** The user turns the accessibility service on; its windows are where the cursor shows. */
    private fun pointerService(): ShadowWindowManagerImpl {
        service = Robolectric.buildService(AndroidLinkAccessibilityService::class.java).create().get()
        AccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        return Shadow.extract(service!!.getSystemService(WindowManager::class.java))
    }

    @Test
    fun aMessageFromAMacNoLongerPairedIsIgnoredWhileAPairedOnesIsAnswered() {
        link.up()
        // Without the service the crossing goes straight back to the paired Mac.
        assertTrue(crossing())
        assertNotNull(link.awaitMessage("pointer.leave"))
        // The Mac leaves the paired peers while its link still stands: its crossing reaches no handler.
        link.container.peerStore.removePeer(link.mac.fingerprint)
        assertTrue(crossing())
        assertNull(link.awaitMessage("pointer.leave", 1_500))
        link.container.peerStore.savePeer(link.mac.asPeer())
        assertTrue(crossing())
        assertNotNull(link.awaitMessage("pointer.leave"))
    }

    @Test
    fun theMouseOfAMacNoLongerPairedMovesNoCursor() {
        link.up()
        val windows = pointerService()
        assertTrue(crossing())
        assertTrue(link.waitFor { windows.views.any { it is CursorView } })
        // Unpaired, the Mac's mouse pushing back past the edge does nothing: the cursor stays on the phone.
        link.container.peerStore.removePeer(link.mac.fingerprint)
        assertTrue(link.mac.sendFrame(2, "M -2000 0\n".toByteArray()))
        assertNull(link.awaitMessage("pointer.leave", 1_500))
        assertTrue(windows.views.any { it is CursorView })
        // Paired again, the same push returns the cursor to the Mac.
        link.container.peerStore.savePeer(link.mac.asPeer())
        assertTrue(link.mac.sendFrame(2, "M -2000 0\n".toByteArray()))
        assertNotNull(link.awaitMessage("pointer.leave"))
        assertTrue(link.waitFor { windows.views.none { it is CursorView } })
    }

    @Test
    fun aForgottenMacThatHoldsTheCursorTakesItAlongAsItsLinkEnds() {
        link.up()
        val windows = pointerService()
        assertTrue(crossing())
        assertTrue(link.waitFor { windows.views.any { it is CursorView } })
        // Forgotten, the Mac leaves the paired peers before its link ends; the pointer still hears it go.
        link.container.linkHost.forget(app.db.Fingerprint(link.mac.fingerprint))
        assertTrue(link.waitFor { link.container.linkHost.peers.value.isEmpty() })
        assertTrue(link.waitFor { windows.views.none { it is CursorView } && link.container.pointerHost.currentNodeId() == null })
    }
}
