/*
 * For each cursor row, raises the shared maximum with column 0, parses the row as MMS when mode is
 * 0 and as SMS otherwise, and files the result under a key built from column 1.
 */
package app.androidlink.settings

import android.database.Cursor
import app.androidlink.messages2.ChatMessage
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref

/** Tracks the largest value of the first column and groups parsed messages by thread key. */
class CursorRowMapper(
    val maxTimestamp: Ref.LongRef,
    val parser: SmsMessageReader,
    val groupedMessages: LinkedHashMap<String, MutableList<ChatMessage>>,
    val mode: Int,
) : (Cursor) -> Unit? {
    override fun invoke(cursor: Cursor): Unit? {
        maxTimestamp.element = maxOf(maxTimestamp.element, cursor.getLong(0))
        val msg = if (mode == 0) parser.mmsMessage2(cursor) else parser.smsMessage2(cursor)
        // A row that fails to parse returns null, but it has already raised the maximum.
        if (msg == null) return null
        // For example, thread id 42 gives the key sms/42.
        groupedMessages.getOrPut("sms/" + cursor.getLong(1)) { ArrayList() }.add(msg)
        return Unit
    }
}
