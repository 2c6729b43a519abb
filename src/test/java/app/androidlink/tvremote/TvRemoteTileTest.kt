/*
 * Robolectric test that taps an app tile on the TV remote screen. It brings up StandInLink with TV
 * features and waits for the mac to show. It opens the remote, sends a tv.status naming one app
 * and waits for its tile. Tapping that tile must send a tv.launch message carrying the app's id.
 */
package app.androidlink.tvremote

import app.androidlink.MainActivity
import app.androidlink.flows.StandInLink
import app.androidlink.flows.tap
import app.androidlink.link.StandInUsbManager
import app.androidlink.screenTexts
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInUsbManager::class])
class TvRemoteTileTest {
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    @Test
    fun tappingAnAppTileOnTheRemoteLaunchesThatAppOnTheTv() {
        link.mac.features = listOf("tv", "tv-remote")
        link.up()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = window.get()
        // Waits until the mac's name appears twice on screen, the same readiness check the
        // controls test uses before opening the remote.
        assertTrue(link.waitFor { screenTexts(activity).count { it == link.mac.name } == 2 })
        activity.navigator.openTvRemote(link.mac.fingerprint)
        ShadowLooper.idleMainLooper()
        assertTrue(link.mac.send("tv.status", """{"apps":[{"id":"org.tv.news","name":"News"}]}"""))
        assertTrue(link.waitFor { "News" in screenTexts(activity) })
        // The tile's click is the first commit's handlers/AppLaunchAction kind 0.
        tap(activity, "News")
        // The app field must be the tile's id, not its shown name "News"; null from a missing
        // message fails the check.
        assertEquals("org.tv.news", link.awaitMessage("tv.launch")?.body?.get("app")?.jsonPrimitive?.content)
        window.pause().stop().destroy()
    }
}
