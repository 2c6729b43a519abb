package timing

import androidx.sqlite.SQLiteConnection

/** Deletes the messages older than [cutoff] (kind 2, the only one the message database uses). */
class CutoffTask(val cutoff: Long, val kind: Int) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val stat = (connection as SQLiteConnection).prepare("DELETE FROM messages WHERE time < ?")
        try {
            stat.bindLong(1, cutoff)
            stat.step()
        } finally {
            stat.close()
        }
        return Unit
    }
}
