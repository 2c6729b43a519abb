package app.androidlink.flows

import android.content.Intent
import android.net.Uri
import resources.Res
import resources.cancel
import resources.close
import resources.share_failed_no_space
import resources.share_connecting_to
import resources.share_failed_generic
import resources.share_sent_title
import app.androidlink.screenTexts
import app.androidlink.share.adapters.ShareActivity
import org.jetbrains.compose.resources.StringResource
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class ShareFlowTest {
    private val link = StandInLink()

    /**
     * Runs after each test, including one that already took the link down itself.
     */
    @After
    fun unplug() = link.down()

    /** The share sheet for [intent]; with [direct], as the computer's direct-share shortcut. */
    private fun share(intent: Intent, direct: Boolean = true): ShareActivity {
        if (direct) intent.putExtra("android.intent.extra.shortcut.ID", "share-${link.mac.fingerprint}")
        // setup() takes the activity through create, start and resume, so the sheet is showing
        // when it returns.
        return Robolectric.buildActivity(ShareActivity::class.java, intent).setup().get()
    }

    private fun text(value: String) = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, value)

    /**
     * Counts every chunk byte on channel 5, its 6-byte header included, so callers add 6 for each
     * chunk they expect.
     */
    private fun chunkBytes() = link.mac.frames.filter { it.channel == 5 }.sumOf { it.data.size }

    /**
     * Polls the sheet's shown texts until the text appears or waitFor gives up.
     */
    private fun shows(sheet: ShareActivity, text: String) = link.waitFor { text in screenTexts(sheet) }

    /** The sheet's share_* status text for the stand-in computer. */
    private fun say(text: StringResource) = runBlocking { getString(text, "Stand-in Mac") }

    @Test
    fun sharedTextReachesTheComputerAndItsDoneShows() {
        link.up()
        val sheet = share(text("hello Mac"))
        // The !! fails the test when no offer arrives.
        val offer = link.awaitMessage("share.offer")!!.body
        assertEquals("hello Mac", offer["items"]!!.jsonArray[0].jsonObject["text"]!!.jsonPrimitive.content)
        val id = offer["id"]!!.jsonPrimitive.int
        assertTrue(link.mac.send("share.accept", """{"id":$id}"""))
        assertNotNull(link.awaitMessage("share.done"))
        assertTrue(link.mac.send("share.result", """{"id":$id,"ok":true}"""))
        assertTrue(shows(sheet, say(Res.string.share_sent_title)))
        assertTrue(link.waitFor { sheet.isFinishing })
    }

    @Test
    fun sharedFilesGoInChunksAfterTheOfferAndTheFailureShows() {
        link.up()
        // 600,000 bytes go as two chunks and the short second file as one, which is where 6 * 3
        // header bytes comes from: 600,000 + 15 + 18 = 600,033.
        val first = ByteArray(600_000) { (it * 7).toByte() }
        val second = "the second file".encodeToByteArray()
        val uris = arrayListOf(Uri.parse("content://app.androidlink.test/a.bin"), Uri.parse("content://app.androidlink.test/notes.txt"))
        shadowOf(link.app.contentResolver).registerInputStream(uris[0], first.inputStream())
        shadowOf(link.app.contentResolver).registerInputStream(uris[1], second.inputStream())
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        // The sheet lists the linked computer; picking it sends.
        val sheet = share(intent, direct = false)
        assertTrue(shows(sheet, "Stand-in Mac"))
        tap(sheet, "Stand-in Mac")
        val offer = link.awaitMessage("share.offer")!!.body
        val items = offer["items"]!!.jsonArray.map { it.jsonObject }
        assertEquals(listOf("a.bin", "notes.txt"), items.map { it["name"]!!.jsonPrimitive.content })
        assertEquals(listOf(600_000, second.size), items.map { it["size"]!!.jsonPrimitive.int })
        val id = offer["id"]!!.jsonPrimitive.int
        assertTrue(link.mac.send("share.accept", """{"id":$id}"""))
        assertNotNull(link.awaitMessage("share.done"))
        // Bulk frames may come after the control channel's done.
        assertTrue(link.waitFor { chunkBytes() == first.size + second.size + 6 * 3 })
        // Each chunk: the share id (4 bytes) and the item's stream (2 bytes), then its bytes.
        val streams = link.mac.frames.filter { it.channel == 5 }.groupBy { it.data[5].toInt() }
        // ByteBuffer reads the first 4 bytes big-endian as the share id, which must match the
        // offer's id.
        assertTrue(streams.values.flatten().all { java.nio.ByteBuffer.wrap(it.data).int == id })
        // The first file's chunks, stripped of their headers and joined in arrival order, must
        // rebuild it byte for byte.
        assertArrayEquals(first, streams[0]!!.map { it.data.copyOfRange(6, it.data.size) }.reduce(ByteArray::plus))
        assertArrayEquals(second, streams[1]!!.single().data.copyOfRange(6, 6 + second.size))
        assertTrue(link.mac.send("share.result", """{"id":$id,"ok":false,"reason":"disk full"}"""))
        assertTrue(shows(sheet, say(Res.string.share_failed_generic)))
    }

    @Test
    fun cancelTellsTheComputerAndCloses() {
        link.up()
        val sheet = share(text("never mind"))
        val id = link.awaitMessage("share.offer")!!.body["id"]!!.jsonPrimitive.int
        assertTrue(shows(sheet, say(Res.string.share_connecting_to)))
        // The Cancel button is found by its localised label, which runBlocking reads because
        // getString suspends.
        tap(sheet, runBlocking { getString(Res.string.cancel) })
        assertEquals(id, link.awaitMessage("share.cancel")?.body?.get("id")?.jsonPrimitive?.int)
        // Checked at once, without waiting: the sheet is already finishing right after the tap.
        assertTrue(sheet.isFinishing)
    }

    @Test
    fun aTransferFailsWhenTheLinkEnds() {
        link.up()
        val sheet = share(text("cut short"))
        val id = link.awaitMessage("share.offer")!!.body["id"]!!.jsonPrimitive.int
        assertTrue(link.mac.send("share.accept", """{"id":$id}"""))
        // The link ends after the accept but before any done or result, and the sheet must turn
        // that into the generic failure.
        link.down()
        assertTrue(shows(sheet, say(Res.string.share_failed_generic)))
    }

    @Test
    fun aFailureForLackOfSpaceSaysSoAndCloseEndsTheSheet() {
        link.up()
        val sheet = share(text("no room"))
        val id = link.awaitMessage("share.offer")!!.body["id"]!!.jsonPrimitive.int
        assertTrue(link.mac.send("share.accept", """{"id":$id}"""))
        assertNotNull(link.awaitMessage("share.done"))
        // The reason "space" picks the no-space message, while "disk full" in the files test gets
        // the generic one.
        assertTrue(link.mac.send("share.result", """{"id":$id,"ok":false,"reason":"space"}"""))
        assertTrue(shows(sheet, say(Res.string.share_failed_no_space)))
        tap(sheet, runBlocking { getString(Res.string.close) })
        assertTrue(link.waitFor { sheet.isFinishing })
    }

    @Test
    fun textOver64KiBGoesAsTextTxt() {
        link.up()
        // Each ü is 2 bytes in UTF-8, so 40,000 of them make 80,000 bytes, over 64 KiB (65,536);
        // the text therefore goes as a file named Text.txt in one chunk of 80,000 + 6 bytes.
        val long = "ü".repeat(40_000)
        share(text(long))
        val offer = link.awaitMessage("share.offer")!!.body
        val item = offer["items"]!!.jsonArray.single().jsonObject
        assertEquals("Text.txt", item["name"]!!.jsonPrimitive.content)
        assertEquals(80_000, item["size"]!!.jsonPrimitive.int)
        assertTrue(link.mac.send("share.accept", """{"id":${offer["id"]!!.jsonPrimitive.int}}"""))
        assertNotNull(link.awaitMessage("share.done"))
        assertTrue(link.waitFor { chunkBytes() == 80_000 + 6 })
        assertEquals(long, link.mac.frames.filter { it.channel == 5 }.map { it.data.copyOfRange(6, it.data.size) }.reduce(ByteArray::plus).decodeToString())
    }

    @Test
    fun aTextTheComputerSharesShowsAndItsCopyActionCopiesIt() {
        link.up()
        // Here the Mac offers and the phone answers with accept and, after the Mac's done, with
        // result.
        assertTrue(link.mac.send("share.offer", """{"id":5,"items":[{"kind":"text","text":"Kiwi"}]}"""))
        assertEquals(5, link.awaitMessage("share.accept")?.body?.get("id")?.jsonPrimitive?.int)
        assertTrue(link.mac.send("share.done", """{"id":5}"""))
        assertNotNull(link.awaitMessage("share.result"))
        val manager = shadowOf(link.app.getSystemService(android.app.NotificationManager::class.java))
        val tag = "share-${link.mac.fingerprint}-5"
        // The notification is tagged with the computer's fingerprint and the share id 5, under id
        // 8.
        assertTrue(link.waitFor { manager.getNotification(tag, 8) != null })
        // Its single action copies the text; sending it also takes the notification away.
        manager.getNotification(tag, 8).actions.single().actionIntent.send()
        assertTrue(link.waitFor { link.app.getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text == "Kiwi" })
        assertTrue(link.waitFor { manager.getNotification(tag, 8) == null })

        // With receiving switched off, an offer is declined.
        link.container.settingsStore.update { (it as app.linksettings.LinkSettings).copy(receiveShares = false) }
        // With receiveShares off the phone declines at once, giving the reason "off".
        assertTrue(link.mac.send("share.offer", """{"id":6,"items":[{"kind":"text","text":"no"}]}"""))
        assertEquals("off", link.awaitMessage("share.decline")?.body?.get("reason")?.jsonPrimitive?.content)
    }

    @Test
    fun anAbsentComputerIsWokenThenOffered() {
        // Only the saved peer exists when the sheet opens; the offer must go out once the link
        // comes up afterwards.
        link.container.peerStore.savePeer(link.mac.asPeer())
        share(text("when you're up"))
        link.up()
        assertEquals("when you're up", link.awaitMessage("share.offer")?.body?.get("items")?.jsonArray?.get(0)?.jsonObject?.get("text")?.jsonPrimitive?.content)
    }

    @Test
    fun moreThan100ItemsFailAsTooMany() {
        link.container.peerStore.savePeer(link.mac.asPeer())
        // 0..100 gives 101 items, one more than the 100 allowed, so the sheet fails before
        // offering anything.
        val uris = ArrayList((0..100).map { Uri.parse("content://app.androidlink.test/$it.txt") })
        uris.forEach { shadowOf(link.app.contentResolver).registerInputStream(it, "x".byteInputStream()) }
        val sheet = share(Intent(Intent.ACTION_SEND_MULTIPLE).setType("text/plain").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris))
        assertTrue(shows(sheet, say(Res.string.share_failed_generic)))
    }
}
