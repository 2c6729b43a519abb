package app.androidlink.remote

import app.androidlink.MainActivity
import app.androidlink.flows.StandInLink
import app.androidlink.mac.MacKeyCap
import app.androidlink.mac.ModifierKey
import app.androidlink.remote.ui.RemoteScreenEvent
import app.remote.remoteSession
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The remote screen's Mac keyboard (ActionDispatcher kind 10): a key typed with Shift held goes to the Mac after Shift's down. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class], qualifiers = "w400dp-h800dp")
class MacKeyboardKeysTest {
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    @Test
    fun aKeyTypedWithShiftHeldGoesToTheMacAfterShiftGoesDown() {
        link.up()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        link.pickOnRemoteScreen(activity)
        link.mac.send("remote.displayList", """{"displays":[{"index":1,"name":"Built-in","width":1920,"height":1080,"main":true}]}""")
        // Waiting for the phone's remote.start before sending remote.started keeps the reply after
        // the request.
        assertNotNull(link.awaitMessage("remote.start"))
        link.mac.send("remote.started", """{"displayId":1,"width":1920,"height":1080}""")
        assertTrue(link.waitFor { activity.runtime.remoteDesktop.state.value is throttle.ShowingState })
        val events = remoteSession(activity)
        events.onEvent(RemoteScreenEvent.MacModifierDown(ModifierKey.LeftShift))
        events.onEvent(RemoteScreenEvent.MacKeyboardKey(MacKeyCap(0, "a")))
        // The Mac's INPUT lines: Shift down, then the key down and up with Shift's flag.
        fun lines() = link.mac.frames.filter { it.channel == 2 }.joinToString("") { it.data.decodeToString() }
        // The key's up line for code 0 is the last of the three, so waiting for it means all lines
        // have arrived before their order is compared.
        assertTrue(lines(), link.waitFor { "C u 0 " in lines() })
        val shift = lines().indexOf("C d ${ModifierKey.LeftShift.keyCode} ")
        assertTrue(lines(), shift >= 0 && shift < lines().indexOf("C d 0 "))
    }
}
