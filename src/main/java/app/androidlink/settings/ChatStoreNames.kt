package app.androidlink.settings

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.androidlink.messages2.Reply
import app.messages.StoredConversation

/** The chat message store's DAO under the name the sync code uses. */
typealias MessageDao = MessengerDao

/** The id of the stored conversation. */
val StoredConversation.conversationId: String get() = id

/** The id of the conversation a reply goes to. */
val Reply.conversationId: String get() = id

/** Runs [block] on a connection of [db] (Room's performBlocking, block first as the sync code passes it). */
fun <R> performBlocking(block: (SQLiteConnection) -> R, db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean): R =
    androidx.room.util.performBlocking(db, readOnly, inTransaction, block)
