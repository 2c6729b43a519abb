/*
 * Tests how smsReader turns rows of the phone's SMS and MMS content providers into pages, and how
 * MessageCodec packs those pages for the computer. Two in-memory ContentProviders stand in for the
 * sms and mms authorities, and each test registers the ones it needs with Robolectric. Each test
 * inserts rows through the app's ContentResolver and loads one thread with loadMessages(thread,
 * before, limit), which returns the messages and a flag for older ones. The tests cover filtering
 * by thread and type, paging across an SMS and an MMS in the same second, and a text too large for
 * a page.
 */
package app.androidlink.texts

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.Telephony
import app.androidlink.app.AndroidLinkApp
import app.androidlink.messages2.ConversationSummary
import app.androidlink.messages2.MessageCodec
import app.androidlink.messages2.MessageStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class SmsPageTest {
    /** The phone's SMS store, holding the rows the test puts there. */
    class SmsStore : ContentProvider() {
        /**
         * Rows are kept per provider instance, in insertion order.
         */
        private val rows = ArrayList<ContentValues>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // The row is copied and given its 1-based position as _ID, so the third insert gets id
            // 3 and a uri ending in /3.
            rows.add(ContentValues(values).apply { put(Telephony.Sms._ID, rows.size + 1L) })
            return Uri.withAppendedPath(uri, rows.size.toString())
        }
        /**
         * The selection string is ignored and only args are used: args[0] is the thread id, and
         * args[1], when present, is an exclusive upper date bound. For example, ["7", "2000"]
         * matches only the thread-7 row dated 1000. Rows come back newest first whatever order is
         * asked, and a null projection would throw.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply {
                // By thread (`thread_id = ?`) and, when paging, before a date (`date < ?`).
                rows.filter { args == null || it.getAsString(Telephony.Sms.THREAD_ID) == args[0] && (args.size < 2 || it.getAsLong(Telephony.Sms.DATE) < args[1].toLong()) }
                    .sortedByDescending { it.getAsLong(Telephony.Sms.DATE) }
                    .forEach { row -> addRow(projection!!.map { row.get(it) }) }
            }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** content://mms: one picture message sent in thread 7 at 3 s (MMS dates are in seconds), by `thread_id = ? AND date < ?`. */
    class MmsStore : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply {
                // A query on a part uri returns one text part, id 10. Otherwise message 5 of
                // thread 7, dated 3, is returned only when the bound in args[1] is above 3, so it
                // appears only on pages reaching past that date.
                if (uri.lastPathSegment == "part") addRow(arrayOf(10L, "text/plain", "Look at this"))
                else if (args?.get(0) == "7" && 3L < args[1].toLong()) addRow(arrayOf(5L, 7L, 3L, Telephony.Mms.MESSAGE_BOX_SENT))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * Builds one SMS row; every row gets STATUS -1.
     */
    private fun sms(thread: Long, address: String, body: String, date: Long, type: Int) = ContentValues().apply {
        put(Telephony.Sms.THREAD_ID, thread)
        put(Telephony.Sms.ADDRESS, address)
        put(Telephony.Sms.BODY, body)
        put(Telephony.Sms.DATE, date)
        put(Telephony.Sms.TYPE, type)
        put(Telephony.Sms.STATUS, -1)
    }

    @Test
    fun textsOfAThreadBecomeItsPageForTheComputer() {
        Robolectric.setupContentProvider(SmsStore::class.java, "sms")
        val app = RuntimeEnvironment.getApplication() as AndroidLinkApp
        val resolver = app.contentResolver
        resolver.insert(Telephony.Sms.CONTENT_URI, sms(7, "+15550100", "Lunch at one?", 1_000, Telephony.Sms.MESSAGE_TYPE_INBOX))
        resolver.insert(Telephony.Sms.CONTENT_URI, sms(7, "+15550100", "Yes, see you", 2_000, Telephony.Sms.MESSAGE_TYPE_SENT))
        resolver.insert(Telephony.Sms.CONTENT_URI, sms(7, "+15550100", "draft", 3_000, Telephony.Sms.MESSAGE_TYPE_DRAFT))
        resolver.insert(Telephony.Sms.CONTENT_URI, sms(8, "+15550199", "Other thread", 1_500, Telephony.Sms.MESSAGE_TYPE_INBOX))

        // With no before bound and room for 20, the thread-8 row and the draft must be left out,
        // leaving two rows. That is under the limit, so more is false.
        val (messages, more) = app.container.smsReader.loadMessages(7, null, 20)
        val page = MessageCodec.buildThread("sms/7", messages, more, null, emptyMap())

        // The provider returns newest first, yet the page lists oldest first.
        assertEquals(listOf("Lunch at one?", "Yes, see you"), page.messages.map { it.text })
        // The sent row has no sender and counts as fromMe; the inbox row keeps its address.
        assertEquals(listOf("+15550100", null), page.messages.map { it.sender })
        assertEquals(listOf(false, true), page.messages.map { it.fromMe })
        // A SENT-type row with STATUS -1 is expected to map to MessageStatus.Sent.
        assertEquals(MessageStatus.Sent, page.messages[1].status)
        assertEquals(false, page.more)
    }

    @Test
    fun aPictureMessageEarlierInTheSameSecondAsAPagesOldestTextIsOnTheNextPage() {
        Robolectric.setupContentProvider(SmsStore::class.java, "sms")
        Robolectric.setupContentProvider(MmsStore::class.java, "mms")
        val app = RuntimeEnvironment.getApplication() as AndroidLinkApp
        app.contentResolver.insert(Telephony.Sms.CONTENT_URI, sms(7, "+15550100", "Lunch at one?", 1_000, Telephony.Sms.MESSAGE_TYPE_INBOX))
        // At 3500 ms this text falls in the same whole second as the picture message dated 3 s,
        // but after it.
        app.contentResolver.insert(Telephony.Sms.CONTENT_URI, sms(7, "+15550100", "Yes, see you", 3_500, Telephony.Sms.MESSAGE_TYPE_SENT))

        // A limit of 1 keeps only the 3500 ms text, and more is true because older messages
        // remain.
        val (newest, more) = app.container.smsReader.loadMessages(7, null, 1)
        assertEquals(listOf("Yes, see you"), newest.map { it.text })
        assertEquals(true, more)
        // The oldest time on the first page, 3500, becomes the before bound of the next page.
        // MmsStore returns its message only for a bound above 3, so for "Look at this" to appear,
        // the reader must pass a seconds bound above 3.
        val (older, _) = app.container.smsReader.loadMessages(7, newest.first().time, 20)

        // Oldest first: the 1000 ms text, then the picture message at 3 s.
        assertEquals(listOf("Lunch at one?", "Look at this"), older.map { it.text })
    }

    /** [block]'s result, on a thread of its own, so that a loop that never ends fails the test after 30 s. */
    private fun <T> within30s(block: () -> T): T = FutureTask(block).also { thread(isDaemon = true) { it.run() } }.get(30, TimeUnit.SECONDS)

    @Test
    fun aTextLongerThanTheSizeCapLeavesAnEmptyPageThatSaysThereIsMore() {
        Robolectric.setupContentProvider(SmsStore::class.java, "sms")
        val app = RuntimeEnvironment.getApplication() as AndroidLinkApp
        // A 1,100,000-character body is used, larger than the size cap the test name refers to.
        app.contentResolver.insert(Telephony.Sms.CONTENT_URI, sms(7, "+15550100", "x".repeat(1_100_000), 1_000, Telephony.Sms.MESSAGE_TYPE_INBOX))
        val (messages, more) = app.container.smsReader.loadMessages(7, null, 20)

        // Building the page must still finish, leaving out the oversized message and setting more
        // to true.
        val page = within30s { MessageCodec.buildThread("sms/7", messages, more, null, emptyMap()) }
        assertEquals(emptyList<Any>(), page.messages)
        assertEquals(true, page.more)
        // packPage must also finish and leave out the same message.
        val batch = within30s { MessageCodec.packPage(ConversationSummary("sms/7", "sms", "Messages", "+15550100"), messages, null) }
        assertEquals(emptyList<Any>(), batch.messages)
    }
}
