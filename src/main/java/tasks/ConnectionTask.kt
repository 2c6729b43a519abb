package tasks

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Parameterless writes of the message database, picked by [kind]: 5 drops conversations that have no
 * messages left, 6 clears conversations, 7 drops avatars of conversations that are gone, 8 clears
 * messages, any other value clears sender_avatars.
 */
class ConnectionTask(val kind: Int) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val sql = when (kind) {
            5 -> "DELETE FROM conversations WHERE id NOT IN (SELECT DISTINCT conversationId FROM messages)"
            6 -> "DELETE FROM conversations"
            7 -> "DELETE FROM sender_avatars WHERE conversationId NOT IN (SELECT id FROM conversations)"
            8 -> "DELETE FROM messages"
            else -> "DELETE FROM sender_avatars"
        }
        (connection as SQLiteConnection).execSQL(sql)
        return Unit
    }
}
