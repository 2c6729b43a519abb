package app.androidlink.sound

import android.service.quicksettings.Tile
import app.androidlink.sound.adapters.MacSoundTile
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Mac sound tile shows the linked Mac's sound (kept by the sound-sync screencast.ScreenCapture) and a tap mutes it there. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class MacSoundTileTest {
    private val link = app.androidlink.flows.StandInLink()

    @org.junit.After
    fun unplug() = link.down()

    @Test
    fun theTileShowsTheMacsLevelAndATapMutesIt() {
        link.up()
        assertTrue(link.mac.send("sound.state", """{"level":40,"output":"spk","outputs":[{"id":"spk","name":"Speakers","kind":"builtIn"}]}"""))
        val tile = Robolectric.setupService(MacSoundTile::class.java)
        // onStartListening is called on every poll because the Mac's state may arrive after the
        // first call, and the tile is read right after each refresh.
        assertTrue(link.waitFor { tile.onStartListening(); tile.qsTile.subtitle == "Mac sound tile level 40" })
        assertEquals(Tile.STATE_ACTIVE, tile.qsTile.state)
        tile.onClick()
        assertEquals("true", link.awaitMessage("sound.set")?.body?.get("muted")?.jsonPrimitive?.content)
        // After the click the tile is refreshed again, and its subtitle must now say muted instead
        // of showing the level.
        tile.onStartListening()
        assertEquals("Mac sound tile muted", tile.qsTile.subtitle)
    }
}
