/*
 * Robolectric tests of the TV remote screen, run against StandInLink with StandInUsbManager as a
 * shadow. openRemote gives the mac the TV features, brings the link up, sets up the activity and
 * waits until the mac's name shows twice. It then opens the remote by fingerprint, sends a
 * tv.status listing one app and waits for that app's name. Tests tap icons by their description
 * and read the key from the next tv.key message; @After takes the link down.
 */
package app.androidlink.tvremote

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.androidlink.MainActivity
import app.androidlink.flows.StandInLink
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

/** The remote's d-pad with OK and its volume row, drawn by the first commit's handlers/RemoteScreenContent (kinds 3 and 1). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInUsbManager::class])
class TvRemoteControlsTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own link.
     */
    private val link = StandInLink()

    @After
    fun unplug() = link.down()

    /** Opens the remote for the stand-in TV and waits until its session is up. */
    private fun openRemote(window: org.robolectric.android.controller.ActivityController<MainActivity>): MainActivity {
        link.mac.features = listOf("tv", "tv-remote")
        link.up()
        val activity = window.setup().get()
        // The waitFor result is asserted, so a timeout fails here rather than at a later step.
        assertTrue(link.waitFor { screenTexts(activity).count { it == link.mac.name } == 2 })
        activity.navigator.openTvRemote(link.mac.fingerprint)
        // Running the main looper applies the navigation before the status message is sent.
        ShadowLooper.idleMainLooper()
        assertTrue(link.mac.send("tv.status", """{"apps":[{"id":"org.tv.news","name":"News"}]}"""))
        assertTrue(link.waitFor { "News" in screenTexts(activity) })
        return activity
    }

    /**
     * Null when no tv.key message arrives or it has no key, which then fails the assertEquals.
     */
    private fun sentKey() = link.awaitMessage("tv.key")?.body?.get("key")?.jsonPrimitive?.content

    @Test
    fun theDpadsArrowsAndOkPressTheirKeysOnTheTv() {
        val window = Robolectric.buildActivity(MainActivity::class.java)
        val activity = openRemote(window)
        app.androidlink.flows.tapIcon(activity, "Dpad right")
        assertEquals("right", sentKey())
        app.androidlink.flows.tapIcon(activity, "Dpad ok")
        assertEquals("select", sentKey())
        // Ends the activity's lifecycle before the @After hook takes the link down.
        window.pause().stop().destroy()
    }

    @Test
    fun theVolumeRowTurnsTheTvsVolumeDownAndUp() {
        val window = Robolectric.buildActivity(MainActivity::class.java)
        val activity = openRemote(window)
        fun root(view: View): ViewRootForTest? =
            view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // Each poll runs a measure and layout pass first, so screenTexts reflects the latest
        // layout.
        assertTrue(link.waitFor { root(activity.window.decorView)!!.measureAndLayoutForTest(); "TV volume" in screenTexts(activity) })
        app.androidlink.flows.tapIcon(activity, "Turn volume down")
        assertEquals("volumeDown", sentKey())
        app.androidlink.flows.tapIcon(activity, "Turn volume up")
        assertEquals("volumeUp", sentKey())
        window.pause().stop().destroy()
    }

    @Test
    fun aTvWokenFromThePhoneGetsTheWakeKeyOnceItsSessionIsUp() {
        link.mac.features = listOf("tv", "tv-remote")
        link.up()
        // No session yet: Power connects to the TV to wake it.
        link.container.tvRemote.handleEvent(link.mac.fingerprint, app.androidlink.tvremote.ui.TvRemoteEvent.Power)
        assertTrue(link.mac.send("tv.status", """{"apps":[]}"""))
        assertEquals("wake", sentKey())
    }
}
