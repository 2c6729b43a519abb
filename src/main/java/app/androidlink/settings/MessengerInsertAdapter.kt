/*
 * Supplies Room with the insert SQL and the parameter binding for one of three entity tables,
 * picked by kind: 0 for conversations, 1 for messages and any other value for sender avatars.
 * createQuery and bind must agree on kind, because bind casts item to the entity for that kind and
 * a mismatched item throws ClassCastException.
 */
package app.androidlink.settings

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class MessengerInsertAdapter(val kind: Int) : EntityInsertAdapter<Any>() {
    override fun createQuery(): String = when (kind) {
        0 -> "INSERT OR REPLACE INTO `conversations` (`id`,`app`,`appName`,`title`,`group`,`avatar`,`lastTime`) VALUES (?,?,?,?,?,?,?)"
        // nullif turns an id of 0 into NULL so the database can assign one; any other id is kept,
        // and a conflict aborts the statement instead of replacing the row.
        1 -> "INSERT OR ABORT INTO `messages` (`id`,`conversationId`,`sender`,`text`,`time`,`fromMe`) VALUES (nullif(?, 0),?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `sender_avatars` (`conversationId`,`sender`,`png`) VALUES (?,?,?)"
    }

    override fun bind(statement: SQLiteStatement, item: Any) {
        when (kind) {
            0 -> {
                val entity = item as ConversationEntity
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.app)
                statement.bindText(3, entity.appName)
                statement.bindText(4, entity.title)
                // Booleans are stored as 1 or 0 and nullable fields bind SQL NULL, matching how
                // ConversationQuery reads them back.
                statement.bindLong(5, if (entity.group) 1L else 0L)
                val avatar = entity.avatar
                if (avatar == null) statement.bindNull(6) else statement.bindText(6, avatar)
                statement.bindLong(7, entity.lastTime)
            }

            1 -> {
                val entity = item as MessageEntity
                // Parameter indexes are 1-based and follow the column order in the messages
                // INSERT.
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.conversationId)
                val sender = entity.sender
                if (sender == null) statement.bindNull(3) else statement.bindText(3, sender)
                statement.bindText(4, entity.text)
                statement.bindLong(5, entity.time)
                statement.bindLong(6, if (entity.fromMe) 1L else 0L)
            }

            else -> {
                val entity = item as SenderAvatarEntity
                statement.bindText(1, entity.conversationId)
                statement.bindText(2, entity.sender)
                statement.bindText(3, entity.png)
            }
        }
    }
}
