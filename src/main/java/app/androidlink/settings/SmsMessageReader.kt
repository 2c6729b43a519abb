package app.androidlink.settings

import android.app.Application
import android.content.ContentResolver
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.ContactsContract
import android.provider.Telephony
import android.telephony.PhoneNumberUtils
import android.util.Base64
import android.util.Log
import app.androidlink.messages2.ChatMessage
import app.androidlink.messages2.ConversationSummary
import app.androidlink.messages2.MessageStatus
import app.androidlink.messages2.TextPhoto
import app.androidlink.messages2.TextThread
import app.background.BackgroundScope
import app.androidlink.texts.DefaultSmsApp as TaggedHolder
import reporting.ErrorReporter
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.math.max

/**
 * Reads texts and picture messages from the phone's SMS and MMS stores.
 */
class SmsMessageReader(
    application: Application,
    private val chatStore: TaggedHolder,
    private val background: BackgroundScope,
) {
    private val resolver: ContentResolver = application.contentResolver

    /** The context the store reads run in (the sync manager's withContext calls). */
    val backgroundContext: kotlin.coroutines.CoroutineContext get() = background.context

    /**
     * Contact names already looked up, keyed by address.
     */
    private val nameCache = LinkedHashMap<String, String?>()

    private fun lookupContactName(address: String): String? =
        nameCache.getOrPut(address) {
            // Only addresses that normalize to a global phone number are looked up; the others get
            // no name.
            if (PhoneNumberUtils.isGlobalPhoneNumber(PhoneNumberUtils.normalizeNumber(address))) {
                queryRows(
                    uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(address)),
                    projection = arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME),
                    selection = null,
                    arguments = null,
                    order = null,
                    take = 1,
                ) { it.getString(0) }.firstOrNull()
            } else {
                null
            }
        }

    fun loadMessages(threadId: Long, before: Long?, limit: Int): Pair<List<ChatMessage>, Boolean> {
        // before is an exclusive bound in milliseconds; null reads from the newest message.
        val ceiling = before ?: Long.MAX_VALUE

        val texts = queryRows(
            uri = Telephony.Sms.CONTENT_URI,
            projection = messageColumns,
            selection = "${Telephony.Sms.THREAD_ID} = ? AND ${Telephony.Sms.DATE} < ?",
            arguments = arrayOf(threadId.toString(), ceiling.toString()),
            order = "${Telephony.Sms.DATE} DESC",
            take = limit + 1,
        ) { smsMessage(it) }

        // Only MMS rows of message type 128 or 132 are read; drafts are dropped in mmsMessage.
        val pictures = queryRows(
            uri = Telephony.Mms.CONTENT_URI,
            projection = threadColumns,
            // Telephony stores MMS dates in seconds.
            selection = "${Telephony.Mms.THREAD_ID} = ? AND ${Telephony.Mms.DATE} < ? " +
                "AND ${Telephony.Mms.MESSAGE_TYPE} IN (128, 132)",
            arguments = arrayOf(threadId.toString(), (Math.floorDiv(ceiling - 1, 1000L) + 1).toString()),
            order = "${Telephony.Mms.DATE} DESC",
            take = limit + 1,
        ) { mmsMessage(it) }

        // Each store returns up to limit + 1 rows, so more than limit merged rows means an older
        // page exists. For example, limit 20 with 15 texts and 10 pictures keeps the newest 20 and
        // reports true.
        val merged = (texts + pictures)
            .filterNotNull()
            .sortedBy { it.sent }

        val page = merged
            .takeLast(limit)

        return page to (merged.size > limit)
    }

    /**
     * The texts threads whose last message is older than [before] (0 reads from the newest), newest
     * first, at most [limit] of them, and whether older threads remain.
     */
    fun loadThreads(before: Long, limit: Int): Pair<List<ConversationSummary>, Boolean> {
        val ceiling = if (before <= 0) Long.MAX_VALUE else before
        val rows = queryRows(
            uri = conversationsUri,
            projection = arrayOf("_id", "date", "message_count", "recipient_ids"),
            selection = "date < ?",
            arguments = arrayOf(ceiling.toString()),
            order = "date DESC",
            take = limit + 1,
        ) { ThreadRow(it.getLong(0), it.getLong(1), it.getInt(2), it.getString(3).orEmpty()) }
        val addresses = queryRows(canonicalAddressesUri, arrayOf("_id", "address"), null, null, null, Int.MAX_VALUE) {
            it.getLong(0) to it.getString(1)
        }.toMap()
        return rows.take(limit).mapNotNull { mergeThreads(it, addresses) } to (rows.size > limit)
    }

    /**
     * The picture of a message part ("mms:<message>:<part>", as [mmsMessage] names its photos) as
     * base64 JPEG, or null when the id names no part or the part cannot be read.
     */
    fun loadMessageText(id: String): String? {
        val part = id.split(':').takeIf { it.size == 3 && it[0] == "mms" }?.get(2)?.toLongOrNull() ?: return null
        return try {
            encodeImage(Uri.withAppendedPath(partUri, part.toString()))
        } catch (e: IOException) {
            Log.i("Texts", "Couldn't read the picture $id", e)
            null
        }
    }

    /** The newest SMS and MMS row ids, 0 where a store has none (SuspendTask kind 14). */
    fun textCursor(): app.messages.TextCursor =
        app.androidlink.coroutine.SuspendTask(this, null, 14).invokeSuspend(Unit) as app.messages.TextCursor

    /**
     * The messages of each texts thread that came in after [since] (by row id), by thread id
     * ("sms/<thread>"), and the cursor to read from next.
     */
    fun textsSince(since: app.messages.TextCursor): Pair<Map<String, List<ChatMessage>>, app.messages.TextCursor> {
        val now = textCursor()
        val threads = queryRows(Telephony.Sms.CONTENT_URI, arrayOf(Telephony.Sms.THREAD_ID), "_id > ?", arrayOf(since.sms.toString()), null, Int.MAX_VALUE) { it.getLong(0) } +
            queryRows(Telephony.Mms.CONTENT_URI, arrayOf(Telephony.Mms.THREAD_ID), "_id > ?", arrayOf(since.mms.toString()), null, Int.MAX_VALUE) { it.getLong(0) }
        val fresh = threads.distinct().associate { thread ->
            "sms/$thread" to loadMessages(thread, null, 50).first.filter {
                val (store, id) = it.id.orEmpty().split(':').let { p -> p[0] to (p.getOrNull(1)?.toLongOrNull() ?: 0L) }
                if (store == "sms") id > since.sms else id > since.mms
            }
        }
        return fresh to now
    }

    /** The texts thread [id] ("sms/<thread>") as a conversation, or null when it is gone. */
    fun threadSummary(id: String): ConversationSummary? =
        loadThreads(0, Int.MAX_VALUE - 1).first.firstOrNull { it.id == id }

    /** The time of the newest text, 0 when there is none (the texts sync's starting point). */
    fun loadSyncState(): Long = loadThreads(0, 1).first.firstOrNull()?.last?.time ?: 0L

    /** Whether any of [messages] ("sms:<id>", "mms:<id>") is still in the store. */
    fun hasMessages(messages: List<ChatMessage>): Boolean = messages.any { m ->
        val (store, id) = m.id.orEmpty().split(':').let { it[0] to it.getOrNull(1) }
        val uri = if (store == "mms") Telephony.Mms.CONTENT_URI else Telephony.Sms.CONTENT_URI
        id != null && queryRows(uri, arrayOf("_id"), "_id = ?", arrayOf(id), null, 1) { true }.isNotEmpty()
    }

    /** A row of the SMS store (columns as [messageColumns]) as a message; null for a draft. */
    fun smsMessage2(cursor: Cursor): ChatMessage? = smsMessage(cursor)

    /** A row of the MMS store (columns as [threadColumns]) as a message; null for a draft. */
    fun mmsMessage2(cursor: Cursor): ChatMessage? = mmsMessage(cursor)

    private fun smsMessage(cursor: Cursor): ChatMessage? {
        // Indices follow messageColumns: 0 id, 2 address, 3 body, 4 type, 5 date, 6 status.
        // Reordering that array breaks these reads.
        val type = cursor.getInt(4)
        if (type == Telephony.Sms.MESSAGE_TYPE_DRAFT) return null
        val outgoing = type != Telephony.Sms.MESSAGE_TYPE_INBOX
        val author = if (!outgoing) cursor.getString(2)?.let { lookupContactName(it) ?: it } else null
        return ChatMessage(
            author = author,
            body = cursor.getString(3).orEmpty(),
            sent = cursor.getLong(5),
            me = outgoing,
            id = "sms:" + cursor.getLong(0),
            status = if (outgoing) {
                val delivery = cursor.getInt(6)
                when {
                    // Outbox and queued are checked first, so a pending send shows Sending
                    // whatever its delivery status.
                    type == Telephony.Sms.MESSAGE_TYPE_OUTBOX || type == Telephony.Sms.MESSAGE_TYPE_QUEUED -> MessageStatus.Sending
                    // Any delivery status at or above STATUS_FAILED counts as failed.
                    type == Telephony.Sms.MESSAGE_TYPE_FAILED || delivery >= Telephony.Sms.STATUS_FAILED -> MessageStatus.Failed
                    delivery == Telephony.Sms.STATUS_COMPLETE -> MessageStatus.Delivered
                    else -> MessageStatus.Sent
                }
            } else {
                null
            },
        )
    }

    private fun mmsMessage(cursor: Cursor): ChatMessage? {
        val mmsId = cursor.getLong(0)
        // Indices follow threadColumns: 0 id, 2 date, 3 box.
        val box = cursor.getInt(3)
        if (box == Telephony.Mms.MESSAGE_BOX_DRAFTS) return null
        // At most 16 parts are read per message. Plain-text parts are joined with newlines, and
        // image parts become photos keyed by message id and part id.
        val parts = queryRows(
            uri = partUri,
            projection = arrayOf("_id", "ct", "text"),
            selection = "mid = ?",
            arguments = arrayOf(mmsId.toString()),
            order = null,
            take = 16,
        ) { Triple(it.getLong(0), it.getString(1), it.getString(2)) }
        val text = parts.filter { it.second == "text/plain" }.mapNotNull { it.third }.joinToString("\n")
        val photos = parts.filter { it.second.startsWith("image/") }
            .map { TextPhoto("mms:" + mmsId + ":" + it.first, it.second) }
        val outgoing = box != Telephony.Mms.MESSAGE_BOX_INBOX
        // The sender is the first address of type 137. A blank address or the insert-address-token
        // placeholder leaves the author null.
        val author = if (!outgoing) {
            queryRows(
                uri = Uri.parse("content://mms/$mmsId/addr"),
                projection = arrayOf("address"),
                selection = "type = 137",
                arguments = null,
                order = null,
                take = 1,
            ) { it.getString(0) }.firstOrNull()
                ?.takeUnless { it.isBlank() || it == "insert-address-token" }
                ?.let { lookupContactName(it) ?: it }
        } else {
            null
        }
        // MMS dates are in seconds, so they are scaled to milliseconds to sort alongside SMS
        // dates.
        return ChatMessage(
            author = author,
            body = text,
            sent = cursor.getLong(2) * 1000,
            me = outgoing,
            id = "mms:$mmsId",
            status = if (outgoing) {
                when (box) {
                    Telephony.Mms.MESSAGE_BOX_OUTBOX -> MessageStatus.Sending
                    Telephony.Mms.MESSAGE_BOX_FAILED -> MessageStatus.Failed
                    else -> MessageStatus.Sent
                }
            } else {
                null
            },
            photos = photos,
        )
    }

    private fun mergeThreads(
        thread: ThreadRow,
        addresses: Map<Long, String>,
    ): ConversationSummary? {
        // Recipient ids are space-separated, and ids missing from addresses are dropped.
        val people = thread.recipients.split(' ').mapNotNull { part -> part.toLongOrNull()?.let { addresses[it] } }
        // A thread with no readable message yields no summary.
        val last = loadMessages(thread.id, null, 1).first.lastOrNull() ?: return null
        val defaultApp = chatStore.defaultApp()
        val title = people.joinToString { lookupContactName(it) ?: it }.ifEmpty { last.author ?: "" }
        // Most recent SIM used to send into this thread, if the store records one.
        val simId = queryRows(
            uri = Telephony.Sms.CONTENT_URI,
            projection = arrayOf("sub_id"),
            selection = "thread_id = ? AND type != 1",
            arguments = arrayOf(thread.id.toString()),
            order = "date DESC",
            take = 1,
        ) { it.getInt(0) }.firstOrNull()?.takeIf { it > 0 }
        // The title falls back to the last message's author, then to an empty string.
        return ConversationSummary(
            number = "sms/${thread.id}",
            avatar = defaultApp?.first.orEmpty(),
            name = defaultApp?.second.orEmpty(),
            title = title,
            reachable = people.size > 1,
            last = last,
            unread = thread.count,
            source = TextThread(
                people = people,
                simId = simId,
            ),
        )
    }

    fun <T> queryRows(
        uri: Uri,
        projection: Array<String>,
        selection: String?,
        arguments: Array<String>?,
        order: String?,
        take: Int,
        read: (Cursor) -> T,
    ): List<T> = queryRowsOrNull(uri, projection, selection, arguments, order, take, read) ?: emptyList()

    /** Reads at most [take] rows, or returns null when the store gives no cursor or refuses the query. */
    private fun <T> queryRowsOrNull(
        uri: Uri,
        projection: Array<String>,
        selection: String?,
        arguments: Array<String>?,
        order: String?,
        take: Int,
        read: (Cursor) -> T,
    ): ArrayList<T>? =
        try {
            resolver.query(uri, projection, selection, arguments, order)?.use { cursor ->
                val rows = ArrayList<T>()
                // Stops at take even when the cursor has more rows, so a take of zero gives an
                // empty list. use closes the cursor either way.
                while (rows.size < take && cursor.moveToNext()) {
                    rows.add(read(cursor))
                }
                rows
            }
        } catch (e: RuntimeException) {
            // A refused query is logged and reported, then treated as no result. queryRows turns
            // that into an empty list, so callers cannot tell a refusal from an empty store.
            Log.i("Texts", "The text store refused $uri", e)
            ErrorReporter.report(e, "texts.read")
            null
        }

    companion object {
        /** A row of the SMS store as a message (DispatchingReference kind 22, a reference to [smsMessage]). */
        @JvmStatic
        fun parseMessage(reader: SmsMessageReader, cursor: Cursor): ChatMessage? = reader.smsMessage(cursor)

        /** A row of the MMS store as a message (DispatchingReference kind 23, a reference to [mmsMessage]). */
        @JvmStatic
        fun parseThread(reader: SmsMessageReader, cursor: Cursor): ChatMessage? = reader.mmsMessage(cursor)

        private val conversationsUri = Uri.parse("content://mms-sms/conversations?simple=true")
        private val canonicalAddressesUri = Uri.parse("content://mms-sms/canonical-addresses")
        private val partUri = Uri.parse("content://mms/part")
        private val messageColumns = arrayOf(
            Telephony.Sms._ID,
            Telephony.Sms.THREAD_ID,
            Telephony.Sms.ADDRESS,
            Telephony.Sms.BODY,
            Telephony.Sms.TYPE,
            Telephony.Sms.DATE,
            Telephony.Sms.STATUS,
        )
        private val threadColumns = arrayOf(
            Telephony.Mms._ID,
            Telephony.Mms.THREAD_ID,
            Telephony.Mms.DATE,
            Telephony.Mms.MESSAGE_BOX,
        )

        /**
         * Decodes the image at [uri] with a power-of-two sample size and
         * returns it as Base64 JPEG, or null when it cannot be read.
         */
        @Throws(IOException::class)
        private fun SmsMessageReader.encodeImage(uri: Uri): String? {
            // This first pass reads only the bounds, so the sample size is chosen without decoding
            // pixels.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            var sample = 1
            // Doubles the sample while the halved longest side is still at least 1600. For
            // example, 5000 px gives sample 2 and decodes about 2500 px. Unread bounds leave
            // sample 1.
            while (max(options.outWidth, options.outHeight) / (sample * 2) >= 1600) sample *= 2
            return resolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
            }?.let { bitmap ->
                val bytes = ByteArrayOutputStream().also { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out)
                }
                // The bitmap is released once compressed; only the JPEG bytes are kept.
                bitmap.recycle()
                Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
            }
        }

    }
}

data class ConversationRow(
    val id: String,
    val app: String,
    val appName: String,
    val title: String,
    val group: Boolean,
    val avatar: String?,
    val lastTime: Long,
    val count: Int,
)
