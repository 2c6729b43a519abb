package app.androidlink.link

import app.androidlink.flows.StandInLink
import app.db.Connected
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.computer.StandInComputer

/** How the manager dials paired computers over the cable, and the states it shows for them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInUsbManager::class])
class LinkDialTest {
    private val link = StandInLink()
    private val second = StandInComputer("Second Mac")

    @After
    fun unplug() {
        second.drop()
        link.down()
    }

    private fun stateOf(mac: StandInComputer) =
        link.container.linkHost.inbound.value.firstOrNull { it.mac.fingerprint == mac.fingerprint }?.state

    @Test
    fun theComputerIsDialledOnceAndStaysConnected() {
        // The cable's hello, the window and the service ask for the Mac at the same moment.
        link.container.peerStore.savePeer(link.mac.asPeer())
        link.container.linkManager.start()
        val gate = java.util.concurrent.CyclicBarrier(4)
        val askers = List(4) {
            Thread { gate.await(); link.container.linkManager.connectDevice(app.db.Fingerprint(link.mac.fingerprint), ConnectReason.User) }
        }
        askers.forEach { it.start() }
        askers.forEach { it.join() }
        link.up()
        // A connect the phone sent twice would time out unanswered after five seconds.
        link.waitFor(6_500) { false }
        assertEquals(link.mac.log.toString(), 1, link.mac.log.count { it == "usb.connect" })
        assertTrue(stateOf(link.mac).toString(), stateOf(link.mac) is Connected)
    }

    @Test
    fun aSecondComputerSayingHelloOnTheCableIsDialledWhileTheFirstIsActive() {
        link.up()
        link.container.peerStore.savePeer(second.asPeer())
        second.attachUsb(link.app)
        assertTrue(second.log.toString(), link.waitFor(20_000) { second.state == StandInComputer.State.Open })
        assertTrue(link.waitFor(10_000) { stateOf(second) is Connected })
        assertTrue(link.container.linkHost.peers.value.any { it.fingerprint == second.fingerprint })
    }
}
