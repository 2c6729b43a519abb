/*
 * Exercises the remote view of a linked Mac's screen from MainActivity. After pickOnRemoteScreen,
 * the test plays the Mac's part with remote.* messages and checks the phone's replies, its
 * on-screen texts and the video it decodes. The PIN lockout countdown, the keep-alive and the
 * silence timeout are driven by advancing the main looper with idleFor. Decoding is checked by
 * registering a ShadowMediaCodec video/avc decoder that records its input and handing
 * mirrorSurface a SurfaceTexture. FLV config and key-frame tags are then sent until the frame
 * reaches the decoder with a 0,0,0,1 start code in front.
 */
package app.androidlink.flows

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.getOrNull
import app.androidlink.MainActivity
import app.androidlink.screenTexts
import resources.submit_code
import java.time.Duration
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowMediaCodec

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class RemoteDesktopFlowTest {
    private val link = StandInLink()

    @After
    fun unplug() {
        link.down()
        // Decoders are registered on ShadowMediaCodec itself, not on a test instance, so they are
        // cleared here before the next test.
        ShadowMediaCodec.clearCodecs()
    }

    @Test
    fun aPickedMacIsUnlockedShownKeptAliveAndEndedWhenSilent() {
        link.up()
        val mac = link.mac
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = window.get()
        // Selects this Mac on the remote screen; the Mac's messages below then reach this session.
        link.pickOnRemoteScreen(activity)
        // The Mac asks for its PIN: a wrong one, then a lockout during which nothing is sent.
        val submit = runBlocking { org.jetbrains.compose.resources.getString(resources.Res.string.submit_code) }
        // Digits are tapped by their text, then the submit icon is clicked through its semantics
        // action.
        fun enter(pin: String) { pin.forEach { tap(activity, it.toString()) }; press(activity, submit) }
        mac.send("remote.pinAsk", "{}")
        // The pad's 0 key showing means the PIN pad is up.
        assertTrue(link.waitFor { "0" in screenTexts(activity) })
        enter("1234")
        assertEquals("1234", link.awaitMessage("remote.pin")?.body?.get("pin")?.jsonPrimitive?.content)
        // After a wrong result the phone still sends entries, as the next enter shows.
        mac.send("remote.pinResult", """{"result":"wrong","triesLeft":2,"waitMs":60000}""")
        assertTrue(link.waitFor { "Wrong PIN, 2 left" in screenTexts(activity) })
        enter("5678")
        assertEquals("5678", link.awaitMessage("remote.pin")?.body?.get("pin")?.jsonPrimitive?.content)
        mac.send("remote.pinResult", """{"result":"locked","triesLeft":0,"waitMs":60000}""")
        assertTrue(link.waitFor { "Locked for 60 s" in screenTexts(activity) })
        enter("1234")
        // During the lockout the entry is held back: nothing arrives within 300 ms.
        assertNull(link.awaitMessage("remote.pin", 300))
        // 61 s of looper time runs past the 60 s lockout, so entries are sent again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // This time the Mac is to remember the PIN entry.
        press(activity) { it.config.getOrNull(SemanticsProperties.Role) == Role.Checkbox }
        enter("1234")
        assertEquals("true", link.awaitMessage("remote.pin")?.body?.get("remember")?.jsonPrimitive?.content)
        mac.send("remote.pinResult", """{"result":"ok"}""")
        // Once the PIN is accepted, the phone asks for the display list.
        assertNotNull(link.awaitMessage("remote.displays"))
        // Its displays: the main one starts.
        mac.send("remote.displayList", """{"displays":[{"index":2,"name":"Studio Display","width":5120,"height":2880,"main":false},
            {"index":1,"name":"Built-in","width":1920,"height":1080,"main":true}]}""")
        // Display 1 starts even though it is listed second, because it is the one marked main.
        assertEquals("1", link.awaitMessage("remote.start")?.body?.get("display")?.jsonPrimitive?.content)
        mac.send("remote.started", """{"displayId":1,"width":1920,"height":1080}""")
        // The title joins the display's name with the width × height reported by remote.started.
        assertTrue(link.waitFor { "Built-in · 1920×1080" in screenTexts(activity) })
        // "Show over lock screen" is on by default: the shown stream stays over the lock screen.
        assertTrue(link.waitFor { shadowOf(activity).showWhenLocked && shadowOf(activity).turnScreenOn })
        // The stream plays on the window's surface once it is there.
        val decoded = java.util.concurrent.CopyOnWriteArrayList<ByteArray>()
        // Each input buffer fed to the decoder is copied into decoded, so the test sees exactly
        // what reached the codec.
        ShadowMediaCodec.addDecoder("video/avc", ShadowMediaCodec.CodecConfig(65536, 65536) { input, _ -> decoded += ByteArray(input.remaining()).also { input.get(it) } })
        // The texture's availability callback is called directly with a 1280×720 surface.
        activity.mirrorSurface.onSurfaceTextureAvailable(android.graphics.SurfaceTexture(0), 1280, 720)
        val idr = byteArrayOf(0x65, 0x88.toByte(), 0x84.toByte(), 0x21)
        // Config and frame are sent again on each try of the outer wait, each try giving the
        // decoder 300 ms. A tag that went out before the decoder was ready therefore does not fail
        // the test.
        assertTrue(link.waitFor { mac.sendFlvTag(3, mac.avcConfigTag(byteArrayOf(0x67, 0x42, 0xc0.toByte(), 0x1f), byteArrayOf(0x68, 0xce.toByte())))
            mac.sendFlvTag(3, mac.avcFrameTag(true, idr)); link.waitFor(300) { decoded.any { it.contentEquals(byteArrayOf(0, 0, 0, 1) + idr) } } })
        // Kept alive while the Mac talks; after 25 s of silence the phone gives up and tells it to stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertNotNull(link.awaitMessage("remote.alive"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertNotNull(link.awaitMessage("remote.stop"))
        assertTrue(link.waitFor { "Stopped: failed" in screenTexts(activity) })
        // The Mac that remembers the PIN entry is told to forget it (the chosen Mac's hero panel offers it).
        tap(activity, "Forget")
        assertNotNull(link.awaitMessage("remote.forget"))
        // Once the Mac has been told, the Forget button goes.
        assertTrue(link.waitFor { "Forget" !in screenTexts(activity) })
        window.pause().stop().destroy()
    }

    @Test
    fun aShownStreamWaitsForItsMacToComeBackAndResumesItsDisplay() {
        link.up()
        val mac = link.mac
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = window.get()
        link.pickOnRemoteScreen(activity)
        // Here the main display is listed first; the same list is sent again after the cable is
        // replugged.
        val displays = """{"displays":[{"index":1,"name":"Built-in","width":1920,"height":1080,"main":true},
            {"index":2,"name":"Studio Display","width":5120,"height":2880,"main":false}]}"""
        mac.send("remote.displayList", displays)
        // This first start is for the main display; picking Studio Display then sends a start for
        // display 2.
        assertNotNull(link.awaitMessage("remote.start"))
        assertTrue(link.waitFor { "Studio Display" in screenTexts(activity) })
        tap(activity, "Studio Display")
        assertEquals("2", link.awaitMessage("remote.start")?.body?.get("display")?.jsonPrimitive?.content)
        mac.send("remote.started", """{"displayId":2,"width":5120,"height":2880}""")
        assertTrue(link.waitFor { "Studio Display · 5120×2880" in screenTexts(activity) })
        // While it shows, the other display can be picked (what the remote screen bar's display picker does; its popup does not open under Robolectric).
        activity.runtime.remoteDesktop.chooseDisplay(0)
        assertEquals("1", link.awaitMessage("remote.start")?.body?.get("display")?.jsonPrimitive?.content)
        // Shown for 40 s, the Mac heard from all along; the cable is pulled and plugged in again: the phone waits for it, then
        // asks for the displays and resumes the same one.
        repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); mac.send("remote.locked", """{"locked":false}"""); link.waitFor(100) { false } }
        mac.drop()
        link.waitFor(500) { false }
        mac.attachUsb(link.app)
        // The link is given up to 15_000 to come back and ask for displays.
        assertNotNull(link.awaitMessage("remote.displays", 15_000))
        mac.send("remote.displayList", displays)
        // Display 2 comes back, the last one the Mac reported as started, although display 1 was
        // asked for later and never confirmed.
        assertEquals("2", link.awaitMessage("remote.start")?.body?.get("display")?.jsonPrimitive?.content)
        // Started again, the Mac's picture plays on the window's surface once more.
        val decoded = java.util.concurrent.CopyOnWriteArrayList<ByteArray>()
        ShadowMediaCodec.addDecoder("video/avc", ShadowMediaCodec.CodecConfig(65536, 65536) { input, _ -> decoded += ByteArray(input.remaining()).also { input.get(it) } })
        activity.mirrorSurface.onSurfaceTextureAvailable(android.graphics.SurfaceTexture(0), 1280, 720)
        mac.send("remote.started", """{"displayId":2,"width":5120,"height":2880}""")
        val idr = byteArrayOf(0x65, 0x88.toByte(), 0x84.toByte(), 0x21)
        assertTrue(link.waitFor { mac.sendFlvTag(3, mac.avcConfigTag(byteArrayOf(0x67, 0x42, 0xc0.toByte(), 0x1f), byteArrayOf(0x68, 0xce.toByte())))
            mac.sendFlvTag(3, mac.avcFrameTag(true, idr)); link.waitFor(300) { decoded.any { it.contentEquals(byteArrayOf(0, 0, 0, 1) + idr) } } })
        window.pause().stop().destroy()
    }

    @Test
    fun aShownStreamPlaysAgainOnTheNewSurfaceWhenTheWindowComesBack() {
        link.up()
        val mac = link.mac
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = window.get()
        link.pickOnRemoteScreen(activity)
        mac.send("remote.displayList", """{"displays":[{"index":1,"name":"Built-in","width":1920,"height":1080,"main":true}]}""")
        assertEquals("1", link.awaitMessage("remote.start")?.body?.get("display")?.jsonPrimitive?.content)
        mac.send("remote.started", """{"displayId":1,"width":1920,"height":1080}""")
        assertTrue(link.waitFor { "Built-in · 1920×1080" in screenTexts(activity) })
        val idr = byteArrayOf(0x65, 0x88.toByte(), 0x84.toByte(), 0x21)
        // Clears earlier decoders and registers a new recording one, hands over the texture, then
        // waits until the key frame reaches this decoder.
        fun playsOn(texture: android.graphics.SurfaceTexture): Boolean {
            val decoded = java.util.concurrent.CopyOnWriteArrayList<ByteArray>()
            ShadowMediaCodec.clearCodecs()
            ShadowMediaCodec.addDecoder("video/avc", ShadowMediaCodec.CodecConfig(65536, 65536) { input, _ -> decoded += ByteArray(input.remaining()).also { input.get(it) } })
            activity.mirrorSurface.onSurfaceTextureAvailable(texture, 1280, 720)
            return link.waitFor { mac.sendFlvTag(3, mac.avcConfigTag(byteArrayOf(0x67, 0x42, 0xc0.toByte(), 0x1f), byteArrayOf(0x68, 0xce.toByte())))
                mac.sendFlvTag(3, mac.avcFrameTag(true, idr)); link.waitFor(300) { decoded.any { it.contentEquals(byteArrayOf(0, 0, 0, 1) + idr) } } }
        }
        val first = android.graphics.SurfaceTexture(0)
        assertTrue(playsOn(first))
        // The app goes to the background (its window's surface is destroyed) and comes back with a new one.
        activity.mirrorSurface.onSurfaceTextureDestroyed(first)
        assertTrue(playsOn(android.graphics.SurfaceTexture(1)))
        window.pause().stop().destroy()
    }

    @Test
    fun aPinLockoutCountsDownEachSecondOnThePad() {
        link.up()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = window.get()
        link.pickOnRemoteScreen(activity)
        link.mac.send("remote.pinAsk", "{}")
        assertTrue(link.waitFor { "0" in screenTexts(activity) })
        link.mac.send("remote.pinResult", """{"result":"locked","triesLeft":0,"waitMs":60000}""")
        assertTrue(link.waitFor { "Locked for 60 s" in screenTexts(activity) })
        // The remote session shows each second of the lockout as it passes, and none once it has run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertTrue(screenTexts(activity).toString(), link.waitFor { "Locked for 40 s" in screenTexts(activity) })
        // 41 s more makes 61 s, past the end, after which no Locked text remains.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41))
        assertTrue(link.waitFor { screenTexts(activity).none { it.startsWith("Locked for") } })
        window.pause().stop().destroy()
    }

    /** Clicks the node described by [description] (an icon key). */
    private fun press(activity: android.app.Activity, description: String) =
        press(activity) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }

    /** Clicks the clickable node that [matches]. */
    private fun press(activity: android.app.Activity, matches: (SemanticsNode) -> Boolean) {
        // Children are searched before the node itself, so the deepest clickable match wins over a
        // clickable ancestor that also matches.
        fun find(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull(::find)
            ?: node.takeIf { SemanticsActions.OnClick in it.config && matches(it) }
        // Returns the first view in the decor view tree that is a Compose root, searching children
        // in order.
        fun root(view: View): ViewRootForTest? =
            view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // The unmerged tree keeps inner nodes such as the checkbox separate, so they can be
        // matched on their own properties.
        val node = find(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode) ?: throw AssertionError("no match")
        // Invokes the click action directly, then idles the main looper so the UI handles the
        // click before the test goes on.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
