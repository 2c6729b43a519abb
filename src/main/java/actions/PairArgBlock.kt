package actions

import androidx.sqlite.SQLiteConnection
import app.androidlink.settings.ConversationEntity
import app.androidlink.settings.MessengerDao

/** A write on the chat message store with two arguments; kind 11 stores [entity] as a conversation row. */
class PairArgBlock(val kind: Int, val dao: MessengerDao, val entity: Any?) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        when (kind) {
            // Inserting an existing conversation id replaces the whole row.
            else -> dao.__insertAdapterOfConversationEntity.insert(connection, entity as ConversationEntity)
        }
        return Unit
    }
}
