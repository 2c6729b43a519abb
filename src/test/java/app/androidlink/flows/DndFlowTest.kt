package app.androidlink.flows

import app.androidlink.dnd.adapters.TileChoicesActivity
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class DndFlowTest {
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    @Test
    fun theMacOnlyChoiceTurnsOnTheMacsDoNotDisturb() {
        link.up()
        val window = Robolectric.buildActivity(TileChoicesActivity::class.java).setup()
        val activity = window.get()
        tap(activity, "Dnd on mac")
        val set = link.awaitMessage("dnd.set")?.body
        assertEquals(link.mac.received.toString(), "true", set?.get("on")?.jsonPrimitive?.content)
        window.pause().stop().destroy()
    }
}
