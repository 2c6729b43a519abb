package app.androidlink.texts

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.Telephony
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import app.androidlink.app.AndroidLinkApp
import app.androidlink.link.StandInUsbManager
import app.androidlink.messages.adapters.TextArrivedReceiver
import app.androidlink.settings.SmsSettings
import app.androidlink.settings.ui.TextsEvent
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.computer.StandInComputer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInUsbManager::class])
class TextsOnComputerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the container is looked up on each use rather than stored.
     */
    private val container get() = (app as AndroidLinkApp).container
    private val mac = StandInComputer("Stand-in Mac")

    /** The SMS store (rows of one thread id, by `thread_id = ?`), newest first. */
    class SmsStore : ContentProvider() {
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // _ID is the 1-based position in the shared list, so setUp's rows get ids 1 to 3.
            texts.add(ContentValues(values).apply { put(Telephony.Sms._ID, texts.size + 1L) })
            return Uri.withAppendedPath(uri, texts.size.toString())
        }
        // Selections are matched as exact strings: "_id > ?" returns rows newer than an id, "_id =
        // ?" returns one row, and any other non-null args filter by thread. For example, "_id > ?"
        // with "2" after setUp returns only "Other thread". Rows are sorted by _id only when order
        // is exactly "_id DESC", and by date otherwise.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply {
                // By thread (`thread_id = ?`), or by row id (`_id > ?`, `_id = ?`) as the texts sync reads.
                texts.filter {
                    val id = it.getAsLong(Telephony.Sms._ID)
                    when {
                        args == null -> true
                        selection == "_id > ?" -> id > args[0].toLong()
                        selection == "_id = ?" -> id == args[0].toLong()
                        else -> it.getAsString(Telephony.Sms.THREAD_ID) == args[0]
                    }
                }.sortedByDescending { if (order == "_id DESC") it.getAsLong(Telephony.Sms._ID) else it.getAsLong(Telephony.Sms.DATE) }
                    .forEach { row -> addRow(projection!!.map { row.get(it) }) }
            }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** content://mms-sms: the threads of [texts] and their one address each. */
    class ThreadStore : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply {
                // Canonical-address uris get one row per thread with the address of its first row.
                // Other uris get thread id, latest date, row count and the id as text, newest
                // first. After setUp that puts thread 7 (latest 2000, two rows) before thread 8
                // (1500, one row).
                val threads = texts.groupBy { it.getAsLong(Telephony.Sms.THREAD_ID) }
                if ("canonical" in uri.toString()) threads.forEach { (id, rows) -> addRow(arrayOf(id, rows[0].getAsString(Telephony.Sms.ADDRESS))) }
                else threads.map { (id, rows) -> arrayOf<Any>(id, rows.maxOf { it.getAsLong(Telephony.Sms.DATE) }, rows.size, "$id") }
                    .sortedByDescending { it[1] as Long }.forEach { addRow(it) }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** content://mms: one picture message (id 5, 3 s) from +15550100 in thread 7, with a text part and a photo. */
    class MmsStore : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply {
                // The part uri gives text part 10 and image part 11, whose data column is null.
                // The addr uri gives the sender. Any other query with "7" as the first arg gives
                // message 5, dated 3, in the inbox; unlike SmsPageTest's store, no date bound is
                // checked.
                when (uri.lastPathSegment) {
                    "part" -> { addRow(arrayOf(10L, "text/plain", "Look at this")); addRow(arrayOf(11L, "image/jpeg", null)) }
                    "addr" -> addRow(arrayOf("+15550100"))
                    else -> if (args?.get(0) == "7") addRow(arrayOf(5L, 7L, 3L, Telephony.Mms.MESSAGE_BOX_INBOX))
                }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object {
        /**
         * Robolectric builds the providers from their classes, so the test cannot hand them a
         * list. A companion field is reachable from the providers and the test alike, and because
         * it outlives each test it must be cleared in setUp.
         */
        val texts = ArrayList<ContentValues>()
    }

    private fun sms(thread: Long, address: String, body: String, date: Long, type: Int) = ContentValues().apply {
        put(Telephony.Sms.THREAD_ID, thread)
        put(Telephony.Sms.ADDRESS, address)
        put(Telephony.Sms.BODY, body)
        put(Telephony.Sms.DATE, date)
        put(Telephony.Sms.TYPE, type)
        put(Telephony.Sms.STATUS, -1)
    }

    @Before
    fun setUp() {
        standin.keystore.AndroidKeyStoreStandIn.install()
        // Rows left by an earlier test in the same JVM would otherwise remain.
        texts.clear()
        Robolectric.setupContentProvider(SmsStore::class.java, "sms")
        Robolectric.setupContentProvider(ThreadStore::class.java, "mms-sms")
        app.contentResolver.insert(Telephony.Sms.CONTENT_URI, sms(7, "+15550100", "Lunch at one?", 1_000, Telephony.Sms.MESSAGE_TYPE_INBOX))
        app.contentResolver.insert(Telephony.Sms.CONTENT_URI, sms(7, "+15550100", "Yes, see you", 2_000, Telephony.Sms.MESSAGE_TYPE_SENT))
        app.contentResolver.insert(Telephony.Sms.CONTENT_URI, sms(8, "+15550199", "Other thread", 1_500, Telephony.Sms.MESSAGE_TYPE_INBOX))
        // Texts on the computer and sending from it turned on, with the SMS permissions.
        shadowOf(app).grantPermissions(*SmsSettings.REQUIRED_PERMISSIONS)
        // The settings expose read-only flows, and this cast works only while the implementation
        // is a MutableStateFlow.
        @Suppress("UNCHECKED_CAST")
        (container.smsSettings.textsOnMacFlow as MutableStateFlow<Boolean>).value = true
        @Suppress("UNCHECKED_CAST")
        (container.smsSettings.sendFromMacFlow as MutableStateFlow<Boolean>).value = true
        // The link comes up last, so the computer connects with both settings already on.
        linkUp()
    }

    @After
    fun unplug() = mac.drop()

    /**
     * Each turn advances the main looper by 100 ms and sleeps 10 ms of real time, so background
     * threads can progress. done() is checked once more at the end, so a condition met at the
     * deadline still counts. A condition that is never true turns this into a fixed wait.
     */
    private fun waitFor(timeoutMs: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        return done()
    }

    /**
     * The peer is saved before USB attaches so the phone knows the computer. The wait is up to 15
     * s for the channel to open, then up to 5 s for linkHost to list the peer.
     */
    private fun linkUp() {
        container.peerStore.savePeer(mac.asPeer())
        mac.attachUsb(app)
        assertTrue(mac.log.toString(), waitFor(15_000) { mac.state == StandInComputer.State.Open })
        assertTrue(waitFor(5_000) { container.linkHost.peers.value.any { it.fingerprint == mac.fingerprint } })
    }

    @Test
    fun theComputerListsTheThreadsAndReadsAPage() {
        assertTrue(mac.send("msg.list", """{"before":0}"""))
        val list = mac.awaitMessage("msg.conversations")!!
        val threads = list.body["items"]!!.jsonArray.map { it.jsonObject }
        // The order follows ThreadStore's latest-date sort.
        assertEquals(listOf("sms/7", "sms/8"), threads.map { it["id"]!!.jsonPrimitive.content })
        assertEquals("Yes, see you", threads[0]["last"]!!.jsonObject["text"]!!.jsonPrimitive.content)

        assertTrue(mac.send("msg.history", """{"id":"sms/7"}"""))
        // Oldest first, as in SmsPageTest.
        val page = mac.awaitMessage("msg.thread")!!.body["messages"]!!.jsonArray.map { it.jsonObject["text"]!!.jsonPrimitive.content }
        assertEquals(listOf("Lunch at one?", "Yes, see you"), page)
    }

    @Test
    fun aTextSentFromTheComputerGoesOutAndItsSentStatusComesBack() {
        assertTrue(mac.send("msg.send", """{"nonce":"n1","address":"+15550100","text":"On my way"}"""))
        // The first msg.sent status arrives as soon as the text is handed over, before any radio
        // report.
        assertEquals("Sending", mac.awaitMessage("msg.sent")!!.body["status"]!!.jsonPrimitive.content)
        @Suppress("DEPRECATION")
        val sent = shadowOf(SmsManager.getSmsManagerForSubscriptionId(SubscriptionManager.getDefaultSmsSubscriptionId())).lastSentTextMessageParams
        assertEquals("+15550100", sent.destinationAddress)
        assertEquals("On my way", sent.text)
        // The radio reports the part as sent.
        app.sendOrderedBroadcast(shadowOf(sent.sentIntent).savedIntent, null, null, null, Activity.RESULT_OK, null, null)
        shadowOf(Looper.getMainLooper()).idle()
        val status = mac.awaitMessage("msg.sent")!!.body
        assertEquals("n1", status["nonce"]!!.jsonPrimitive.content)
        assertEquals("Sent", status["status"]!!.jsonPrimitive.content)
        // Then the delivery report (no pdu counts as delivered) comes back as Delivered.
        app.sendBroadcast(shadowOf(sent.deliveryIntent).savedIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Delivered", mac.awaitMessage("msg.sent")!!.body["status"]!!.jsonPrimitive.content)
    }

    @Test
    fun aPictureMessageJoinsItsThreadsPage() {
        // Registered only in this test, so the other tests see no picture messages.
        Robolectric.setupContentProvider(MmsStore::class.java, "mms")
        assertTrue(mac.send("msg.history", """{"id":"sms/7"}"""))
        val page = mac.awaitMessage("msg.thread")!!.body["messages"]!!.jsonArray.map { it.jsonObject }
        // The picture message dated 3 sorts after the 2000 ms text, so its seconds are compared on
        // the millisecond scale.
        assertEquals(listOf("Lunch at one?", "Yes, see you", "Look at this"), page.map { it["text"]!!.jsonPrimitive.content })
        assertEquals("+15550100", page[2]["sender"]!!.jsonPrimitive.content)
        // The photo id joins the message id 5 and the image part id 11.
        assertEquals("mms:5:11", page[2]["photos"]!!.jsonArray[0].jsonObject["id"]!!.jsonPrimitive.content)
    }

    @Test
    fun theComputerGetsAPicturesBytesWhenItAsksForThem() {
        // A real 40×30 JPEG is encoded, so the bytes served are a valid image.
        val jpeg = java.io.ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        // Reads of part 11's uri return those bytes.
        shadowOf(app.contentResolver).registerInputStreamSupplier(Uri.parse("content://mms/part/11")) { java.io.ByteArrayInputStream(jpeg) }
        assertTrue(mac.send("msg.photo", """{"id":"mms:5:11"}"""))
        val picture = mac.awaitMessage("msg.picture")!!.body
        assertEquals("mms:5:11", picture["id"]!!.jsonPrimitive.content)
        // Flag 0 is Base64.DEFAULT.
        assertTrue(android.util.Base64.decode(picture["photo"]!!.jsonPrimitive.content, 0).isNotEmpty())
    }

    @Test
    fun theComputerHearsTheTextsStateWhenItLinksAndWhenASettingChanges() {
        // The state is expected to be sent on linking, with no request from the computer.
        assertTrue(waitFor(5_000) { mac.received.any { it.type == "msg.texts" } })
        val state = mac.awaitMessage("msg.texts")!!.body["state"]!!.jsonObject
        assertEquals("true", state["reading"]!!.jsonPrimitive.content)
        assertEquals("true", state["sending"]!!.jsonPrimitive.content)
        container.textsPresenter.onEvent(TextsEvent.SendingChanged(false))
        // A missing sending field counts as "false" here.
        assertTrue(waitFor(5_000) { mac.received.any { it.type == "msg.texts" && (it.body["state"]?.jsonObject?.get("sending")?.jsonPrimitive?.content ?: "false") == "false" } })
    }

    @Test
    fun anArrivingTextReachesTheComputer() {
        // The texts sync takes its starting point once the computer is linked.
        assertTrue(waitFor(15_000) { container.syncManager.snapshot != null })
        // It becomes row 4, dated a minute ahead of every other row.
        app.contentResolver.insert(Telephony.Sms.CONTENT_URI, sms(8, "+15550199", "Running late", System.currentTimeMillis() + 60_000, Telephony.Sms.MESSAGE_TYPE_INBOX))
        // The explicit class delivers the broadcast straight to TextArrivedReceiver.
        app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).setClass(app, TextArrivedReceiver::class.java))
        assertTrue(mac.received.toString(), waitFor(15_000) { mac.received.any { it.type == "msg.new" } })
        val new = mac.awaitMessage("msg.new")!!.body
        assertEquals("sms/8", new["conversation"]!!.jsonObject["id"]!!.jsonPrimitive.content)
        assertEquals(listOf("Running late"), new["messages"]!!.jsonArray.map { it.jsonObject["text"]!!.jsonPrimitive.content })
    }

    @Test
    fun withTextsOffAnArrivingTextStaysOnThePhone() {
        assertTrue(waitFor(15_000) { container.syncManager.snapshot != null })
        container.textsPresenter.onEvent(TextsEvent.ReadingChanged(false))
        app.contentResolver.insert(Telephony.Sms.CONTENT_URI, sms(8, "+15550199", "Running late", System.currentTimeMillis() + 60_000, Telephony.Sms.MESSAGE_TYPE_INBOX))
        app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).setClass(app, TextArrivedReceiver::class.java))
        // Always false, so this is a fixed 3 s for any msg.new to arrive before checking that none
        // did.
        waitFor(3_000) { false }
        assertTrue(mac.received.toString(), mac.received.none { it.type == "msg.new" })
    }
}
