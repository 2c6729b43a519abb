/*
 * Uses MainActivity's Mac sound screen to check what a volume-up key press sends to the Mac. Each
 * press becomes sound.set with step 1. Once the screen's bubble switch has put this Mac's
 * fingerprint into the settings' bubbleOff collection, the same press also carries quiet true.
 * Both presses are dispatched only after the screen shows the reported level 40.
 */
package app.androidlink.flows

import android.content.Intent
import android.view.KeyEvent
import app.androidlink.MainActivity
import app.androidlink.screenTexts
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The first commit's screencast.CaptureCallback sends the phone's changes to a Mac's sound, quietly once its bubble is off. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class MacSoundQuietFlowTest {
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    @Test
    fun aMacWhoseSoundBubbleIsOffGetsThePhonesChangesQuietly() {
        link.up()
        assertTrue(link.mac.send("sound.state", """{"level":40,"output":"spk","outputs":[{"id":"spk","name":"Speakers","kind":"builtIn"}]}"""))
        val window = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("app.androidlink.extra.MAC_SOUND", true)).setup()
        val activity = window.get()
        assertTrue(link.waitFor { "Mac sound volume 40" in screenTexts(activity) })
        // With the bubble on, the Mac shows the change.
        assertTrue(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
        val shown = link.awaitMessage("sound.set")
        assertEquals("1", shown?.body?.get("step")?.jsonPrimitive?.content)
        // Passes when quiet is absent or holds anything other than true.
        assertNull(shown?.body?.get("quiet")?.jsonPrimitive?.content?.takeIf { it == "true" })
        // The screen's bubble switch turns it off for this Mac: the next change goes quietly.
        tap(activity, "Mac sound bubble")
        // Waits on the stored settings so that the second press comes only after the switch has
        // taken effect.
        assertTrue(link.waitFor { link.mac.fingerprint in link.container.settingsStore.current.value.bubbleOff })
        assertTrue(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
        val quiet = link.awaitMessage("sound.set")
        assertEquals("1", quiet?.body?.get("step")?.jsonPrimitive?.content)
        assertEquals("true", quiet?.body?.get("quiet")?.jsonPrimitive?.content)
        window.pause().stop().destroy()
    }
}
