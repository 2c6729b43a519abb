package app.androidlink.mirror

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import app.androidlink.MainActivity
import app.androidlink.screenTexts
import app.androidlink.camera.StandInSurfaceEncoder
import app.androidlink.flows.StandInLink
import app.androidlink.link.adapters.LinkService
import app.db.ChannelId
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * At xxhdpi, where density is 3, 360x800 dp becomes 1080x2400 px, the screen size the candidate
 * scaling below starts from.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi", shadows = [app.androidlink.link.StandInUsbManager::class, StandInSurfaceEncoder::class])
class MirrorFlowTest {
    private val link = StandInLink()
    private val grant = StandInProjection()

    @After
    fun unplug() = link.down()

    /**
     * next-started records are consumed when read, so got ?: pick() stops calling pick once a
     * value is taken and keeps the first one that is not null. The test fails if link.waitFor
     * times out first.
     */
    private fun <T> next(pick: () -> T?): T {
        var got: T? = null
        assertTrue(link.waitFor { got = got ?: pick(); got != null })
        return got!!
    }

    /** The computer offers to show the phone screen; the window asks the system, which answers [resultCode]. */
    private fun offerAndAnswer(resultCode: Int): MainActivity {
        link.up()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(link.mac.send("screen.offer", """{"maxSide":1280,"bitrate":4000000}"""))
        val ask = next { shadowOf(window).nextStartedActivityForResult }
        // The grant intent is passed only on RESULT_OK; a refusal returns null data.
        shadowOf(window).receiveResult(ask.intent, resultCode, grant.result().takeIf { resultCode == Activity.RESULT_OK })
        return window
    }

    private val overlayText = "Screen shown on the computer"

    @Test
    fun theLinkOverlayStandsWhileMirroring() {
        val window = offerAndAnswer(Activity.RESULT_OK)
        // Picks the projection start and skips any other started service.
        val start = next { shadowOf(link.app).nextStartedService?.takeIf { it.action == LinkService.ACTION_PROJECTION } }
        val service = Robolectric.buildService(LinkService::class.java, start).create().startCommand(0, 1)
        assertTrue(link.waitFor { overlayText in screenTexts(window) })

        // Delivers a new intent to the same service controller with start id 2.
        service.withIntent(Intent(link.app, LinkService::class.java).setAction(LinkService.ACTION_STOP_MIRROR)).startCommand(0, 2)
        assertTrue(link.waitFor { overlayText !in screenTexts(window) })
    }

    @Test
    fun theComputerSeesThePhoneScreenUntilStopMirror() {
        offerAndAnswer(Activity.RESULT_OK)
        val start = next { shadowOf(link.app).nextStartedService?.takeIf { it.action == LinkService.ACTION_PROJECTION } }
        val service = Robolectric.buildService(LinkService::class.java, start).create().startCommand(0, 1)

        // 1080x2400 fits 1280 as 576x1280.
        val candidate = link.awaitMessage("screen.candidate")?.body
        // Both values are compared as the primitives' string content. Scaling by 1280/2400 gives a
        // height of 1280 and a width of 1080 × 1280/2400 = 576.
        assertEquals(listOf("576", "1280"), listOf("width", "height").map { candidate?.get(it)?.jsonPrimitive?.content })
        StandInSurfaceEncoder.drawFrame()
        assertTrue(link.waitFor { link.mac.frames.any { it.channel == ChannelId.SCREEN.number } })

        // "Stop mirror" in the link notification ends it, and the computer is told.
        val notification = shadowOf(link.app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        val stop = notification.actions.single { it.title == link.app.getString(app.androidlink.R.string.link_action_stop_mirror) }
        service.withIntent(shadowOf(stop.actionIntent).savedIntent).startCommand(0, 2)
        assertNotNull(link.awaitMessage("screen.stop"))
        assertEquals(false, link.container.notificationChannels.mirroring.value)
    }

    @Test
    fun aStopFromTheComputerEndsTheMirrorWithNoEcho() {
        offerAndAnswer(Activity.RESULT_OK)
        val start = next { shadowOf(link.app).nextStartedService?.takeIf { it.action == LinkService.ACTION_PROJECTION } }
        Robolectric.buildService(LinkService::class.java, start).create().startCommand(0, 1)
        // Waits for the candidate, so mirroring is running before the computer stops it.
        assertNotNull(link.awaitMessage("screen.candidate"))
        assertTrue(link.mac.send("screen.stop", "{}"))
        assertTrue(link.waitFor { link.container.notificationChannels.mirroring.value == false })
        // No screen.stop comes back within one second, so a stop from the computer is not echoed
        // back to it.
        assertNull(link.awaitMessage("screen.stop", 1_000))
    }

    @Test
    fun theSystemStoppingTheCaptureTellsTheComputer() {
        offerAndAnswer(Activity.RESULT_OK)
        val start = next { shadowOf(link.app).nextStartedService?.takeIf { it.action == LinkService.ACTION_PROJECTION } }
        Robolectric.buildService(LinkService::class.java, start).create().startCommand(0, 1)
        assertNotNull(link.awaitMessage("screen.candidate"))
        // The user stops the sharing from the system (its own cast tile), not from the app.
        grant.stop()
        assertNotNull(link.awaitMessage("screen.stop"))
        assertTrue(link.waitFor { link.container.notificationChannels.mirroring.value == false })
    }

    @Test
    fun aRefusedConsentEndsTheComputersRequest() {
        // With RESULT_CANCELED no grant is passed, but the computer must still get screen.stop for
        // its offer.
        offerAndAnswer(Activity.RESULT_CANCELED)
        assertNotNull(link.awaitMessage("screen.stop"))
    }
}
