package app.androidlink.remote

import app.androidlink.MainActivity
import app.androidlink.flows.StandInLink
import app.androidlink.screenTexts
import app.androidlink.remote.ui.RemoteScreenEvent
import app.remote.remoteSession
import app.remote.screen.PinState
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import screens.Screen

/** The remote desktop's PIN pad, which a Mac that does not remember this phone asks for (`remote.pinAsk`). */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class], qualifiers = "w400dp-h800dp")
class RemotePinPadTest {
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    private fun padRemembers(activity: MainActivity): Boolean? {
        val session = remoteSession(activity)
        // publishState is called first so stateView reflects the session's latest state before its
        // phase is read.
        session.publishState()
        return (session.stateView.value?.phase as? PinState)?.remember
    }

    /** A window whose picked Mac asks for the PIN: the pad shows, its remember switch off. */
    private fun windowWithPad() = link.up().let { Robolectric.buildActivity(MainActivity::class.java).setup() }.also {
        link.pickOnRemoteScreen(it.get())
        assertTrue(link.mac.send("remote.pinAsk", "{}"))
        assertTrue(link.waitFor { padRemembers(it.get()) == false })
    }

    @Test
    fun thePadsRememberChoiceIsWhereTheNextPadStarts() {
        val first = windowWithPad()
        // The pad's "remember" switch is turned on; the pad of another window starts from that choice.
        remoteSession(first.get()).onEvent(RemoteScreenEvent.PinRememberChanged(true))
        val second = Robolectric.buildActivity(MainActivity::class.java).setup()
        second.get().navigator.navigate(Screen.Remote)
        // The second window gets no pinAsk of its own and only navigates to the remote screen, so
        // a true here comes from the first pad's stored choice.
        assertTrue(link.waitFor { padRemembers(second.get()) == true })
        second.pause().stop().destroy()
        first.pause().stop().destroy()
    }

    @Test
    fun aMacNoLongerAvailableEndsThePadWaitingOnIt() {
        val window = windowWithPad()
        assertTrue(link.mac.send("remote.available", """{"available":false,"reason":"busy"}"""))
        assertTrue(link.waitFor { "Stopped: busy" in screenTexts(window.get()) })
        window.pause().stop().destroy()
    }

    @Test
    fun aDestroyedWindowsSessionIsLetGo() {
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        remoteSession(window.get())
        window.pause().stop().destroy()
        // The map is private to RemoteRouteKt, so it is read by reflection. A key equal to the
        // destroyed activity would mean its session is still held.
        val sessions = Class.forName("app.remote.RemoteRouteKt").getDeclaredField("sessions").apply { isAccessible = true }.get(null) as Map<*, *>
        assertFalse(window.get() in sessions.keys)
    }
}
