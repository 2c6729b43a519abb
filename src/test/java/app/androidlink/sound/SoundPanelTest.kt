package app.androidlink.sound

import android.content.Intent
import app.androidlink.MainActivity
import app.androidlink.flows.tap
import app.androidlink.screenTexts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Mac sound screen draws the first commit's qa.SoundPanelUi: its card with the Mac's level, and its picker of where the volume keys act. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class SoundPanelTest {
    private val link = app.androidlink.flows.StandInLink()

    @org.junit.After
    fun unplug() = link.down()

    @Test
    fun theSoundPanelsCardShowsTheMacsLevelAndItsPickerMovesTheKeys() {
        val mac = link.up().mac
        assertTrue(mac.send("sound.state", """{"level":40,"output":"spk","outputs":[{"id":"spk","name":"Speakers","kind":"builtIn"}]}"""))
        val window = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("app.androidlink.extra.MAC_SOUND", true)).setup()
        val activity = window.get()
        assertTrue(link.waitFor { "${mac.name} sound 40" in screenTexts(activity) })
        // The picker's first row keeps the volume keys on the phone; the Mac's row gives them back to it.
        tap(activity, "Keys phone")
        assertTrue(link.waitFor { mac.fingerprint in link.container.settingsStore.current.value.keysOnPhone })
        tap(activity, mac.name)
        assertTrue(link.waitFor { mac.fingerprint !in link.container.settingsStore.current.value.keysOnPhone })
        // A muted Mac's card shows 0.
        assertTrue(mac.send("sound.state", """{"level":40,"muted":true,"output":"spk","outputs":[{"id":"spk","name":"Speakers","kind":"builtIn"}]}"""))
        assertTrue(link.waitFor { "${mac.name} sound 0" in screenTexts(activity) })
        window.pause().stop().destroy()
    }
}
