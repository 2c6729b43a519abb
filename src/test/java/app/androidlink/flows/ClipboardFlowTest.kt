package app.androidlink.flows

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import app.androidlink.MainActivity
import app.androidlink.clipboard.adapters.SendClipboardActivity
import app.linksettings.LinkSettings
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class ClipboardFlowTest {
    private val link = StandInLink()
    private val clipboard = link.app.getSystemService(ClipboardManager::class.java)!!

    @After
    fun unplug() = link.down()

    @Test
    fun clipsGoBothWaysWhileLinkedAndNotWithSyncOff() {
        app.androidlink.onboarded()
        link.up()
        // The window in front (the home), so the phone may read its clipboard.
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()

        // The Mac's clip lands on the phone's clipboard and is not sent back.
        assertTrue(link.mac.send("clip", """{"mime":"text/plain","text":"from the Mac"}"""))
        assertTrue(link.waitFor { clipboard.primaryClip?.getItemAt(0)?.text == "from the Mac" })
        assertNull(link.awaitMessage("clip", 1_000))
        // The home's "Last copied" card counts only the phone's copies.
        assertTrue(link.settle { "Home clipboard" in app.androidlink.screenTexts(window.get()) })
        assertTrue(app.androidlink.screenTexts(window.get()).none { it.startsWith("Last copied") })

        // Text copied on the phone reaches the Mac.
        clipboard.setPrimaryClip(ClipData.newPlainText("note", "from the phone"))
        assertEquals("from the phone", link.awaitMessage("clip")?.body?.get("text")?.jsonPrimitive?.content)
        assertTrue(link.settle { "from the phone" in app.androidlink.screenTexts(window.get()) })
        // The card's "Send clipboard" sends it again.
        tap(window.get(), "Send clipboard")
        assertEquals("from the phone", link.awaitMessage("clip")?.body?.get("text")?.jsonPrimitive?.content)
        // A password (a clip marked sensitive) stays on the phone.
        clipboard.setPrimaryClip(ClipData.newPlainText("pw", "hunter2").apply {
            description.extras = android.os.PersistableBundle().apply { putBoolean(android.content.ClipDescription.EXTRA_IS_SENSITIVE, true) }
        })
        assertNull(link.awaitMessage("clip", 1_000))

        // An image over 512 KiB goes in parts, once copied (the home is in front) and again from the send screen.
        val png = Uri.parse("content://app.androidlink.test/clip.png")
        shadowOf(link.app.contentResolver).registerInputStreamSupplier(png) { ByteArray(600_000) { it.toByte() }.inputStream() }
        clipboard.setPrimaryClip(ClipData("image", arrayOf("image/png"), ClipData.Item(png)))
        assertEquals("600000", link.awaitMessage("clip.begin")?.body?.get("size")?.jsonPrimitive?.content)
        assertTrue(link.awaitMessage("clip.part") != null && link.awaitMessage("clip.part") != null)
        // The copy has gone: the send screen opened now sends it again.
        val send = Robolectric.buildActivity(SendClipboardActivity::class.java, Intent()).setup()
        send.get().onWindowFocusChanged(true)
        assertEquals("600000", link.awaitMessage("clip.begin")?.body?.get("size")?.jsonPrimitive?.content)

        // With clipboard sync off nothing is sent.
        link.container.settingsStore.update { (it as LinkSettings).copy(syncClipboard = false) }
        clipboard.setPrimaryClip(ClipData.newPlainText("note", "kept on the phone"))
        assertNull(link.awaitMessage("clip", 1_000))
        send.pause().stop().destroy()
        window.pause().stop().destroy()
    }

    @Test
    fun aPictureCopiedOnThePhoneWhileTheAppIsInFrontReachesTheMac() {
        app.androidlink.onboarded()
        link.up()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup()
        val png = Uri.parse("content://app.androidlink.test/copied.png")
        shadowOf(link.app.contentResolver).registerInputStream(png, byteArrayOf(1, 2, 3).inputStream())
        clipboard.setPrimaryClip(ClipData("image", arrayOf("image/png"), ClipData.Item(png)))
        val clip = link.awaitMessage("clip")?.body
        assertEquals("image/png", clip?.get("mime")?.jsonPrimitive?.content)
        assertEquals("AQID", clip?.get("data")?.jsonPrimitive?.content)
        window.pause().stop().destroy()
    }

    @Test
    fun aClipPictureOlderThan90DaysIsPurgedAtStart() {
        val png = java.io.File(java.io.File(link.app.cacheDir, "clips").apply { mkdirs() }, "clip.png")
        png.writeBytes(byteArrayOf(1))
        png.setLastModified(System.currentTimeMillis() - 91L * 24 * 3600 * 1000)
        // The app starts again: its clipboard sync purges the cache.
        (link.app as app.androidlink.app.AndroidLinkApp).onCreate()
        assertTrue(link.waitFor { !png.exists() })
    }

    @Test
    fun theMacsPictureLandsOnThePhonesClipboardThroughTheAppsFileProvider() {
        link.up()
        val png = android.util.Base64.encodeToString(byteArrayOf(1, 2, 3, 4), android.util.Base64.NO_WRAP)
        assertTrue(link.mac.send("clip", """{"mime":"image/png","data":"$png"}"""))
        assertTrue(link.waitFor { clipboard.primaryClip?.getItemAt(0)?.uri != null })
        val uri = clipboard.primaryClip!!.getItemAt(0).uri
        assertEquals("content://app.androidlink.files/clips/clip.png", uri.toString())
        assertEquals(listOf<Byte>(1, 2, 3, 4), link.app.contentResolver.openInputStream(uri)!!.readBytes().toList())
    }

    @Test
    fun theMacsClipInPartsArrivesWholeAndOneOverTheLimitIsRefused() {
        link.up()
        // "hello" and "world" in two base64 parts become one text.
        assertTrue(link.mac.send("clip.begin", """{"id":7,"mime":"text/plain","size":10,"parts":2}"""))
        assertTrue(link.mac.send("clip.part", """{"id":7,"index":0,"data":"aGVsbG8="}"""))
        assertTrue(link.mac.send("clip.part", """{"id":7,"index":1,"data":"d29ybGQ="}"""))
        assertTrue(link.waitFor { clipboard.primaryClip?.getItemAt(0)?.text == "helloworld" })

        // A clip declared over 8 MiB is not taken, so its part never reaches the clipboard.
        val seen = mutableListOf<CharSequence?>()
        clipboard.addPrimaryClipChangedListener { seen += clipboard.primaryClip?.getItemAt(0)?.text }
        assertTrue(link.mac.send("clip.begin", """{"id":8,"mime":"text/plain","size":8388609,"parts":1}"""))
        assertTrue(link.mac.send("clip.part", """{"id":8,"index":0,"data":"dG9vIGJpZw=="}"""))
        assertTrue(link.mac.send("clip", """{"mime":"text/plain","text":"after"}"""))
        assertTrue(link.waitFor { clipboard.primaryClip?.getItemAt(0)?.text == "after" })
        assertEquals(listOf<CharSequence?>("after"), seen)
    }
}
