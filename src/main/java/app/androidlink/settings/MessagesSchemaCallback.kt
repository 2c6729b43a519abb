/*
 * Defines the message database schema for Room's open delegate: conversations, messages with an
 * index on conversationId, and sender_avatars with a two-column key. Room calls createAllTables on
 * a new database. It calls onValidateSchema to compare each table read from the connection with
 * the expected columns, foreign keys and indices, and validation stops at the first mismatch.
 * onOpen gives each connection to the invalidation tracker, and onPreMigrate drops leftover FTS
 * sync triggers. The first hash passed to the superclass is the same string written into
 * room_master_table.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.androidlink.settings

import app.androidlink.messages.adapters.MessageDatabase_Impl
import androidx.room.RoomOpenDelegate.ValidationResult as l0_2
import androidx.room.RoomOpenDelegate as x_2
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.concurrent.withLock

/** Creates, opens and validates the schema of the message database. */
class MessagesSchemaCallback(
    val database: MessageDatabase_Impl,
) : x_2(1, "8b10a93132d126bb5642bc5527035510", "056d525e9985286389fd0a39fa7ae587") {

    /**
     * Every statement uses IF NOT EXISTS, so running it on a database that already has these
     * tables leaves them unchanged.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT NOT NULL, `app` TEXT NOT NULL, `appName` TEXT NOT NULL, `title` TEXT NOT NULL, `group` INTEGER NOT NULL, `avatar` TEXT, `lastTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // AUTOINCREMENT means SQLite never reuses the id of a deleted message row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversationId` TEXT NOT NULL, `sender` TEXT, `text` TEXT NOT NULL, `time` INTEGER NOT NULL, `fromMe` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_conversationId` ON `messages` (`conversationId`)")
        // The composite key allows one avatar per sender in each conversation.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sender_avatars` (`conversationId` TEXT NOT NULL, `sender` TEXT NOT NULL, `png` TEXT NOT NULL, PRIMARY KEY(`conversationId`, `sender`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row with this id even if this runs more than once, and
        // the hash it stores is the one given to the superclass.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b10a93132d126bb5642bc5527035510')")
    }

    /**
     * Drops only the three data tables and leaves room_master_table in place.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `conversations`")
        connection.execSQL("DROP TABLE IF EXISTS `messages`")
        connection.execSQL("DROP TABLE IF EXISTS `sender_avatars`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open, so the invalidation tracker always gets the connection currently in
        // use.
        database.invalidationTracker.internalInit(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Drops leftover FTS content sync triggers.
        val _result = buildList<String> {
            // Names are collected first and the triggers are dropped after the statement is
            // closed, so no statement stays open while the schema changes.
            connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { _stmt ->
                while (_stmt.step()) {
                    add(_stmt.getText(0))
                }
            }
        }
        for (_tableName in _result) {
            // Only triggers with this prefix are dropped, and all other triggers are kept.
            if (_tableName.startsWith("room_fts_content_sync_")) connection.execSQL("DROP TRIGGER IF EXISTS $_tableName")
        }
    }

    override fun onValidateSchema(connection: SQLiteConnection): l0_2 {
        val columnsConversations = mutableMapOf<String, TableInfo.Column>()
        // After the type come notNull, the primary key position (0 means not part of the key), the
        // default value and the created-from flag.
        columnsConversations.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        columnsConversations.put("app", TableInfo.Column("app", "TEXT", true, 0, null, 1))
        columnsConversations.put("appName", TableInfo.Column("appName", "TEXT", true, 0, null, 1))
        columnsConversations.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        columnsConversations.put("group", TableInfo.Column("group", "INTEGER", true, 0, null, 1))
        columnsConversations.put("avatar", TableInfo.Column("avatar", "TEXT", false, 0, null, 1))
        columnsConversations.put("lastTime", TableInfo.Column("lastTime", "INTEGER", true, 0, null, 1))
        val indicesConversations = mutableSetOf<TableInfo.Index>()
        // The empty set is the expected foreign keys, so a table that has any fails validation.
        val _infoConversations = TableInfo("conversations", columnsConversations, mutableSetOf(), indicesConversations)
        val _existingConversations = read(connection, "conversations")
        // The live table read from the connection must match exactly; on a mismatch, the message
        // shows both the expected and the found forms.
        if (!_infoConversations.equals(_existingConversations)) {
            return l0_2(
                "conversations(app.androidlink.messages.adapters.ConversationEntity).\n" +
                    " Expected:\n" + _infoConversations + "\n" +
                    " Found:\n" + _existingConversations,
                false,
            )
        }
        val columnsMessages = mutableMapOf<String, TableInfo.Column>()
        columnsMessages.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        columnsMessages.put("conversationId", TableInfo.Column("conversationId", "TEXT", true, 0, null, 1))
        columnsMessages.put("sender", TableInfo.Column("sender", "TEXT", false, 0, null, 1))
        columnsMessages.put("text", TableInfo.Column("text", "TEXT", true, 0, null, 1))
        columnsMessages.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, 1))
        columnsMessages.put("fromMe", TableInfo.Column("fromMe", "INTEGER", true, 0, null, 1))
        val indicesMessages = mutableSetOf<TableInfo.Index>()
        // The index must be non-unique, on conversationId in ascending order, which matches the
        // CREATE INDEX above.
        indicesMessages.add(TableInfo.Index("index_messages_conversationId", false, listOf("conversationId"), listOf("ASC")))
        val _infoMessages = TableInfo("messages", columnsMessages, mutableSetOf(), indicesMessages)
        val _existingMessages = read(connection, "messages")
        if (!_infoMessages.equals(_existingMessages)) {
            return l0_2(
                "messages(app.androidlink.messages.adapters.MessageEntity).\n" +
                    " Expected:\n" + _infoMessages + "\n" +
                    " Found:\n" + _existingMessages,
                false,
            )
        }
        val columnsSenderAvatars = mutableMapOf<String, TableInfo.Column>()
        columnsSenderAvatars.put("conversationId", TableInfo.Column("conversationId", "TEXT", true, 1, null, 1))
        // Positions 1 and 2 set the key order to conversationId and then sender, as in PRIMARY
        // KEY(conversationId, sender).
        columnsSenderAvatars.put("sender", TableInfo.Column("sender", "TEXT", true, 2, null, 1))
        columnsSenderAvatars.put("png", TableInfo.Column("png", "TEXT", true, 0, null, 1))
        val indicesSenderAvatars = mutableSetOf<TableInfo.Index>()
        val _infoSenderAvatars = TableInfo("sender_avatars", columnsSenderAvatars, mutableSetOf(), indicesSenderAvatars)
        val _existingSenderAvatars = read(connection, "sender_avatars")
        if (!_infoSenderAvatars.equals(_existingSenderAvatars)) {
            return l0_2(
                "sender_avatars(app.androidlink.messages.adapters.SenderAvatarEntity).\n" +
                    " Expected:\n" + _infoSenderAvatars + "\n" +
                    " Found:\n" + _existingSenderAvatars,
                false,
            )
        }
        // Reached only when all three tables match.
        return l0_2(null, true)
    }

    /**
     * Maps the local argument order, message then flag, onto ValidationResult, which takes the
     * flag first.
     */
    private fun l0_2(expectedFoundMsg: String?, isValid: Boolean) = androidx.room.RoomOpenDelegate.ValidationResult(isValid, expectedFoundMsg)
}
