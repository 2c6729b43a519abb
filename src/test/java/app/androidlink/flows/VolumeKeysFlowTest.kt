/*
 * Checks that the phone's hardware volume keys become sound.set steps for the linked Mac, and that
 * they stop once that Mac is listed in keysOnPhone. The Mac's sound.state report must arrive
 * first, before volumeKeys treats it as the current, supported and enabled device.
 */
package app.androidlink.flows

import android.view.KeyEvent
import app.androidlink.MainActivity
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class VolumeKeysFlowTest {
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    @Test
    fun theVolumeKeysStepTheMacsVolumeUnlessKeptOnThePhone() {
        link.up()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = window.get()
        val keys = link.container.volumeKeys
        assertTrue(link.mac.send("sound.state", """{"level":40,"output":"spk","outputs":[{"id":"spk","name":"Speakers","kind":"builtIn"}]}"""))
        assertTrue(link.waitFor { keys.currentDevice() == link.mac.fingerprint && keys.isSupported(link.mac.fingerprint) && keys.isEnabled(link.mac.fingerprint) })
        // dispatchKeyEvent returning true means the key was consumed rather than left to the
        // phone.
        assertTrue(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
        // One press of volume-up gives a step of "1".
        assertEquals("1", link.awaitMessage("sound.set")?.body?.get("step")?.jsonPrimitive?.content)
        // Kept on the phone for this Mac: the key is the phone's again.
        link.container.settingsStore.update { (it as app.linksettings.LinkSettings).copy(keysOnPhone = setOf(link.mac.fingerprint)) }
        assertTrue(link.waitFor { !keys.isEnabled(link.mac.fingerprint) })
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        // A short 300 ms wait, where null means no sound.set was sent.
        assertNull(link.awaitMessage("sound.set", 300))
        window.pause().stop().destroy()
    }
}
