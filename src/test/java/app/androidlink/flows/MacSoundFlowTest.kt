package app.androidlink.flows

import android.content.Intent
import app.androidlink.MainActivity
import app.androidlink.screenTexts
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class MacSoundFlowTest {
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    @Test
    fun theMacsSoundShowsAndAChangeGoesBack() {
        link.up()
        assertTrue(link.mac.send("sound.state", """{"level":40,"output":"spk","outputs":[
            {"id":"spk","name":"Speakers","kind":"builtIn"},{"id":"hp","name":"Headphones","kind":"headphones"}]}"""))
        val intent = Intent().putExtra("app.androidlink.extra.MAC_SOUND", true)
        val window = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = window.get()
        assertTrue(link.waitFor { "40%" in screenTexts(activity) })
        tap(activity, "Headphones")
        assertEquals(link.mac.received.toString(), "hp", link.awaitMessage("sound.set")?.body?.get("output")?.jsonPrimitive?.content)
        window.pause().stop().destroy()
    }
}
