package blocks

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.androidlink.settings.ConversationEntity

/** A read on the chat message store keyed by [text]; kind 27 gives the conversation row with that id, or null. */
class TextArgBlock(val text: String, val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        val stat = connection.prepare("SELECT * FROM conversations WHERE id = ?")
        try {
            stat.bindText(1, text)
            if (!stat.step()) return null
            return ConversationEntity(
                id = stat.getText(getColumnIndexOrThrow(stat, "id")),
                app = stat.getText(getColumnIndexOrThrow(stat, "app")),
                appName = stat.getText(getColumnIndexOrThrow(stat, "appName")),
                title = stat.getText(getColumnIndexOrThrow(stat, "title")),
                group = stat.getLong(getColumnIndexOrThrow(stat, "group")) != 0L,
                avatar = getColumnIndexOrThrow(stat, "avatar").let { if (stat.isNull(it)) null else stat.getText(it) },
                lastTime = stat.getLong(getColumnIndexOrThrow(stat, "lastTime")),
            )
        } finally {
            stat.close()
        }
    }
}
