package app.androidlink.sound

import app.androidlink.MainActivity
import app.androidlink.onboarded
import app.androidlink.sound.ui.MacSoundEvent
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Mac sound screen's Focus (ActionDispatcher kind 8): the linked Mac is told to turn its do-not-disturb on. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class MacFocusTest {
    private val link = app.androidlink.flows.StandInLink()

    @org.junit.After
    fun unplug() = link.down()

    @Test
    fun focusOnTheSoundScreenTurnsTheMacsDoNotDisturbOn() {
        onboarded()
        link.up()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val sound = window.presenters.sound
        // Waiting on the fingerprint makes sure the presenter has picked up this Mac before the
        // event goes out.
        assertTrue(link.waitFor { sound.state.value?.id == link.mac.fingerprint })
        sound.onEvent(MacSoundEvent.Focus(true))
        assertNotNull(link.awaitMessage("dnd.set"))
    }
}
