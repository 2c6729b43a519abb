package lookup

import androidx.sqlite.SQLiteConnection

/**
 * Deletes by conversation id: kind 3 removes the conversation's sender avatars (as
 * settings.ConversationQuery kind 3), kind 28 its messages, any other kind the conversation row (as
 * calllog.SemanticsDispatcher kinds 28 and else).
 */
class IdTask(val id: String, val kind: Int) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val sql = when (kind) {
            3 -> "DELETE FROM sender_avatars WHERE conversationId = ?"
            28 -> "DELETE FROM messages WHERE conversationId = ?"
            else -> "DELETE FROM conversations WHERE id = ?"
        }
        val stat = (connection as SQLiteConnection).prepare(sql)
        try {
            stat.bindText(1, id)
            stat.step()
        } finally {
            stat.close()
        }
        return Unit
    }
}
