/*
 * Drives the extended-display path end to end: the Mac is asked to start its display, then sends
 * video tags over the link, and each test registers a shadow video/avc decoder that records every
 * input buffer and the surface it was configured with. The tests check several things: a key-frame
 * request is sent and then held back, frames decode only on the window's surface after a config
 * tag, and the stream stops when that surface goes. They also check that a Mac's display.start
 * becomes a notification and that picking a Mac sends display.start. Each test brings the link up
 * itself, and unplug takes it down and clears the codecs.
 */
package app.androidlink.flows

import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface
import app.androidlink.MainActivity
import app.androidlink.screenTexts
import app.androidlink.link.adapters.LinkService
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaCodec

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class ExtendFlowTest {
    /**
     * JUnit builds a new instance of the class for each test, so each test gets its own
     * StandInLink and no link state carries over from one test to the next.
     */
    private val link = StandInLink()

    @After
    fun unplug() {
        link.down()
        // Removes the decoders registered with addDecoder, so each test's own addDecoder call sets
        // up the only codec it sees.
        ShadowMediaCodec.clearCodecs()
    }

    @Test
    fun theMacsDisplayStreamIsDecodedOntoTheWindowAfterAKeyframeRequest() {
        // Thread-safe lists, so the checks read a consistent list whatever thread the codec
        // callbacks run on.
        val decoded = CopyOnWriteArrayList<ByteArray>()
        var target: Surface? = null
        // The two 65536 values are the codec's input and output buffer sizes. process copies each
        // input buffer's remaining bytes into decoded, and onConfigured keeps the surface the app
        // configured the decoder with, for the assertSame below.
        ShadowMediaCodec.addDecoder("video/avc", ShadowMediaCodec.CodecConfig(65536, 65536, object : ShadowMediaCodec.CodecConfig.Codec {
            override fun process(input: ByteBuffer, output: ByteBuffer) { decoded += ByteArray(input.remaining()).also { input.get(it) } }
            override fun onConfigured(format: MediaFormat, surface: Surface?, crypto: MediaCrypto?, flags: Int) { target = surface }
        }))
        link.up()
        // The notification's Extend asks the Mac to extend its display here.
        Robolectric.buildService(LinkService::class.java, Intent(LinkService.ACTION_EXTEND)).create().startCommand(0, 1)
        assertNotNull(link.awaitMessage("display.start"))
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Hands MainActivity's mirror view a 1280x720 texture as the system would once it is
        // ready; the surface the app builds from it is the one later compared with the decoder's
        // target.
        window.get().mirrorSurface.onSurfaceTextureAvailable(SurfaceTexture(0), 1280, 720)
        val mac = link.mac
        // Frames without the stream's config: after a second the phone asks for a key frame, at most once per 3 s.
        val inter = byteArrayOf(0x41, 0x9a.toByte(), 0x02)
        // A non-key frame sent before any config tag; it starts the stretch of frames without
        // config that leads to the request.
        assertTrue(mac.sendFlvTag(3, mac.avcFrameTag(false, inter)))
        // Sleeping just past the one-second mark means the next frame should be the one that
        // triggers the request.
        Thread.sleep(1100)
        // Frames keep coming until the request (a loaded machine may take the first frame late).
        var asked: Any? = null
        // At most 10 rounds of one frame plus a 500 ms wait, so about 5 s in all; once asked is
        // set, the remaining rounds send nothing.
        repeat(10) { if (asked == null) { mac.sendFlvTag(3, mac.avcFrameTag(false, inter)); asked = link.awaitMessage("display.keyframe", 500) } }
        assertNotNull(asked)
        mac.sendFlvTag(3, mac.avcFrameTag(false, inter))
        // This frame comes well inside the 3 s window after the request, so no second
        // display.keyframe may arrive within 500 ms.
        assertNull(link.awaitMessage("display.keyframe", 500))
        // The config and the key frame: the decoder on the window's surface gets the frame in Annex B form.
        val idr = byteArrayOf(0x65, 0x88.toByte(), 0x84.toByte(), 0x21)
        mac.sendFlvTag(3, mac.avcConfigTag(byteArrayOf(0x67, 0x42, 0xc0.toByte(), 0x1f, 0x8c.toByte()), byteArrayOf(0x68, 0xce.toByte(), 0x3c)))
        mac.sendFlvTag(3, mac.avcFrameTag(true, idr))
        // For the 4-byte idr, the expected input is 8 bytes: 0, 0, 0, 1 followed by idr;
        // contentEquals compares contents, not array identity.
        assertTrue(link.waitFor { decoded.any { it.contentEquals(byteArrayOf(0, 0, 0, 1) + idr) } })
        // assertSame requires the decoder to be configured with the very Surface object the mirror
        // holds, not just an equal one.
        assertSame(link.container.mirror.surface.value, target)
        window.pause().stop().destroy()
    }

    @Test
    fun theDisplaysViewStartsTheStreamWhenItsSurfaceComesAndStopsItWhenItGoes() {
        // Every surface the decoder is configured with, in order; an empty list means the stream
        // never started.
        val surfaces = CopyOnWriteArrayList<Surface?>()
        val decoded = CopyOnWriteArrayList<ByteArray>()
        ShadowMediaCodec.addDecoder("video/avc", ShadowMediaCodec.CodecConfig(65536, 65536, object : ShadowMediaCodec.CodecConfig.Codec {
            override fun process(input: ByteBuffer, output: ByteBuffer) { decoded += ByteArray(input.remaining()).also { input.get(it) } }
            override fun onConfigured(format: MediaFormat, surface: Surface?, crypto: MediaCrypto?, flags: Int) { surfaces += surface }
        }))
        link.up()
        Robolectric.buildService(LinkService::class.java, Intent(LinkService.ACTION_EXTEND)).create().startCommand(0, 1)
        assertNotNull(link.awaitMessage("display.start"))
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = window.get()
        val mac = link.mac
        val idr = byteArrayOf(0x65, 0x88.toByte(), 0x84.toByte(), 0x21)
        // True only if both sends succeed; && skips the key frame if the config send fails.
        fun keyframe() = mac.sendFlvTag(3, mac.avcConfigTag(byteArrayOf(0x67, 0x42, 0xc0.toByte(), 0x1f), byteArrayOf(0x68, 0xce.toByte()))) &&
            mac.sendFlvTag(3, mac.avcFrameTag(true, idr))
        // Counts decoded inputs equal to the prefixed key frame, which is how many key frames
        // reached a surface.
        fun shown() = decoded.count { it.contentEquals(byteArrayOf(0, 0, 0, 1) + idr) }
        // The first tag opens the display: the window shows its view, which has no surface yet, so nothing decodes.
        assertTrue(keyframe())
        // textureView is null until the first tag opens the display, so the view is read only
        // after this wait.
        assertTrue(link.waitFor { activity.textureView != null })
        val view = activity.textureView!!
        // Without a surface, neither a key-frame request within 300 ms nor any decoder
        // configuration is expected.
        assertNull(link.awaitMessage("display.keyframe", 300))
        assertTrue(surfaces.isEmpty())
        // Its surface comes: the stream starts on it.
        view.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 1280, 720)
        // Each outer round sends a fresh key frame and waits up to 300 ms for one to decode, since
        // an earlier key frame may pass before the stream is running on the surface.
        assertTrue(link.waitFor { keyframe(); link.waitFor(300) { shown() > 0 } })
        // The latest configuration, surfaces.last(), must use the mirror's current surface.
        assertSame(link.container.mirror.surface.value, surfaces.last())
        // It goes: the stream stops, and what the Mac sends is no longer decoded.
        assertTrue(view.surfaceTextureListener!!.onSurfaceTextureDestroyed(SurfaceTexture(0)))
        // The condition is always false, so the result is ignored; the call is there for the wait
        // it gives before counting.
        link.waitFor(300) { false }
        // before is the count once the stop has settled; a key frame sent afterwards must leave it
        // unchanged after another 500 ms.
        val before = shown()
        assertTrue(keyframe())
        link.waitFor(500) { false }
        assertTrue(shown() == before)
        window.pause().stop().destroy()
    }

    @Test
    fun theMacsRequestToShowItsDisplayIsANotificationThatOpensThePicker() {
        link.up()
        // Shadow of the app's NotificationManager; allNotifications lists what the app has posted.
        val notifications = org.robolectric.Shadows.shadowOf(link.app.getSystemService(android.app.NotificationManager::class.java))
        assertTrue(link.mac.send("display.start", "{}"))
        assertTrue(link.waitFor { notifications.allNotifications.any { it.channelId == "display" } })
        // single fails if more than one notification on the display channel was posted.
        val request = notifications.allNotifications.single { it.channelId == "display" }
        // The default of false makes a missing SHOW_DISPLAY extra fail, not just a false one.
        assertTrue(org.robolectric.Shadows.shadowOf(request.contentIntent).savedIntent.getBooleanExtra("app.androidlink.extra.SHOW_DISPLAY", false))
        // The Mac withdraws it.
        assertTrue(link.mac.send("display.stop", "{}"))
        assertTrue(link.waitFor { notifications.allNotifications.none { it.channelId == "display" } })
    }

    @Test
    fun withSeveralMacsTheChosenOneIsAskedToExtend() {
        link.up()
        // CHOOSE_MAC set to true opens MainActivity on the display picker.
        val window = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("app.androidlink.extra.CHOOSE_MAC", true)).setup()
        // The display picker, in the home screen's place, lists the Mac.
        assertTrue(link.waitFor { screenTexts(window.get()).let { "Stand-in Mac" in it && "Screen" !in it } })
        tap(window.get(), "Stand-in Mac")
        assertNotNull(link.awaitMessage("display.start"))
        // Besides the request, choosing a Mac sets the UI state's offerPresentation flag.
        assertTrue(link.container.uiState.offerPresentation.value)
        window.pause().stop().destroy()
    }
}
