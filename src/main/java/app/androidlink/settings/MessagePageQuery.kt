/*
 * Loads one page of a conversation's messages older than a cutoff time, newest first, mapping each
 * row to a MessageEntity and closing the statement even on failure.
 */
package app.androidlink.settings

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

class MessagePageQuery(
    val beforeTime: Long,
    val conversationId: String,
    val limit: Int,
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        // The comparison is strict, so a message exactly at beforeTime is excluded: with
        // beforeTime 1000 and limit 2, rows at 900, 950 and 1000 yield 950 then 900. Equal times
        // are ordered by id, descending.
        val stat = (connection as SQLiteConnection).prepare("SELECT * FROM messages WHERE conversationId = ? AND time < ? ORDER BY time DESC, id DESC LIMIT ?")
        try {
            stat.bindText(1, conversationId)
            stat.bindLong(2, beforeTime)
            stat.bindLong(3, limit.toLong())
            val colId = getColumnIndexOrThrow(stat, "id")
            val colConversationId = getColumnIndexOrThrow(stat, "conversationId")
            val colSender = getColumnIndexOrThrow(stat, "sender")
            val colText = getColumnIndexOrThrow(stat, "text")
            val colTime = getColumnIndexOrThrow(stat, "time")
            val colFromMe = getColumnIndexOrThrow(stat, "fromMe")
            val rows = mutableListOf<MessageEntity>()
            while (stat.step()) {
                rows += MessageEntity(
                    id = stat.getLong(colId),
                    conversationId = stat.getText(colConversationId),
                    sender = if (stat.isNull(colSender)) null else stat.getText(colSender),
                    text = stat.getText(colText),
                    time = stat.getLong(colTime),
                    fromMe = (stat.getLong(colFromMe).toInt() != 0),
                )
            }
            // No matching rows give an empty list; a NULL sender maps to null and fromMe is true
            // for any nonzero value.
            return rows
        } finally {
            stat.close()
        }
    }
}
