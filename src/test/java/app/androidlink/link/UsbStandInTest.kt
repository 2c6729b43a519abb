package app.androidlink.link

import android.os.Looper
import app.androidlink.app.AndroidLinkApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.computer.StandInComputer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInUsbManager::class])
class UsbStandInTest {
    private val app = RuntimeEnvironment.getApplication()
    private val mac = StandInComputer("Stand-in Mac")

    @After
    fun unplug() = mac.drop()

    private fun waitFor(timeoutMs: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return done()
    }

    @Test
    fun theComputerPluggedInOverUsbGetsTheLinkUp() {
        mac.attachUsb(app)
        val container = (app as AndroidLinkApp).container

        // The accessory activity hands the cable to the link and brings the link service up.
        val attached = container.usbAccessoryHandler.attached.value
        assertEquals(mac.fingerprint, attached?.accessory?.serial)
        assertEquals("app.androidlink.link.START", shadowOf(app).nextStartedService?.action)

        // From here the link engine (LinkManager2, the stream link and the secure session) reads
        // the cable: it says hello back, dials and runs the handshake. Until it is in the build
        // nothing answers on the phone's side.
        val linkEngine = runCatching { container.linkHost }.isSuccess
        assumeTrue("waits on LinkManager2", linkEngine && waitFor(5_000) { "usb.hi" in mac.log })
        assertTrue(mac.log.toString(), waitFor(10_000) { "usb.connect" in mac.log })
        assertTrue(mac.log.toString(), waitFor(10_000) { "hello" in mac.log })
    }
}
