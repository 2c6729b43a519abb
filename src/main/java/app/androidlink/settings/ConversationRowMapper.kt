package app.androidlink.settings

import androidx.sqlite.SQLiteConnection

/** Inserts [messages] through one of [owner]'s insert adapters, picked by [kind]. */
class ConversationRowMapper(private val owner: MessengerDao, private val messages: List<Any>, private val kind: Int) :
    (SQLiteConnection) -> Unit {

    override
        fun  invoke(connection: SQLiteConnection) {
        // Only kind 0 uses the message adapter; every other value, negative included, uses the
        // avatar adapter.
        when (kind) {
            0 -> owner.messageInsert.insert(connection, messages)
            else -> owner.avatarInsert.insert(connection, messages)
        }
    }
}
