package app.androidlink.settings

import app.androidlink.messages.adapters.MessageDatabase_Impl
import fc.l0_2
import app.util.x_2
import ud.b_2
import kotlin.concurrent.withLock

/** Creates, opens and validates the schema of the message database. */
class MessagesSchemaCallback(
    val database: MessageDatabase_Impl,
) : x_2(1, "8b10a93132d126bb5642bc5527035510", "05d9b84a913395aa2d5dd2670059b006") {

    /**
     * Creates the three entity tables and the master row. Every statement uses IF NOT EXISTS or OR
     * REPLACE, so it can run again on an existing file. The hash written into room_master_table
     * must equal the first hash passed to the superclass.
     */
    override fun a(connection: q5.a_2) {
        b_2.y(connection, "CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT NOT NULL, `app` TEXT NOT NULL, `appName` TEXT NOT NULL, `title` TEXT NOT NULL, `group` INTEGER NOT NULL, `avatar` TEXT, `lastTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        b_2.y(connection, "CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversationId` TEXT NOT NULL, `sender` TEXT, `text` TEXT NOT NULL, `time` INTEGER NOT NULL, `fromMe` INTEGER NOT NULL)")
        b_2.y(connection, "CREATE INDEX IF NOT EXISTS `index_messages_conversationId` ON `messages` (`conversationId`)")
        b_2.y(connection, "CREATE TABLE IF NOT EXISTS `sender_avatars` (`conversationId` TEXT NOT NULL, `sender` TEXT NOT NULL, `png` TEXT NOT NULL, PRIMARY KEY(`conversationId`, `sender`))")
        b_2.y(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        b_2.y(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b10a93132d126bb5642bc5527035510')")
    }

    /**
     * Drops only the entity tables. room_master_table is left in place.
     */
    override fun b(connection: q5.a_2) {
        b_2.y(connection, "DROP TABLE IF EXISTS `conversations`")
        b_2.y(connection, "DROP TABLE IF EXISTS `messages`")
        b_2.y(connection, "DROP TABLE IF EXISTS `sender_avatars`")
    }

    override fun c(connection: q5.a_2) {
    }

    /**
     * Each open sets up the modification log, but only when the connection is not query-only,
     * since a read-only connection cannot create tables.
     */
    override fun d(connection: q5.a_2) {
        val tracker = database.e()
        val implementation = tracker.b
        // Set up the modification log for invalidation tracking unless the connection is read-only.
        val queryOnly = connection.T("PRAGMA query_only").use { _stmt ->
            _stmt.Q()
            _stmt.F()
        }
        if (!queryOnly) {
            b_2.y(connection, "PRAGMA temp_store = MEMORY")
            b_2.y(connection, "PRAGMA recursive_triggers = 1")
            // The log is dropped before it is created, so every open starts with an empty log and
            // no leftover rows.
            b_2.y(connection, "DROP TABLE IF EXISTS room_table_modification_log")
            if (implementation.c) {
                b_2.y(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
            } else {
                // With the TEMP keyword removed, the log becomes an ordinary table in the main
                // database instead of a temporary one.
                b_2.y(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)".replace("TEMP", ""))
            }
            val tableStates = implementation.g
            tableStates.a.withLock {
                // The flag is set under the lock of tableStates.a, so readers holding that lock
                // see it consistently.
                tableStates.d = true
            }
        }
        // This empty block only waits until no other thread holds tracker.g.
        synchronized(tracker.g) {}
    }

    override fun e(connection: q5.a_2) {
    }

    override fun f(connection: q5.a_2) {
        // Drops leftover FTS content sync triggers.
        val _result = buildList<String> {
            // Trigger names are collected and the statement is closed before any DROP runs, so the
            // schema does not change while this query is still being stepped.
            connection.T("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { _stmt ->
                while (_stmt.Q()) {
                    add(_stmt.n(0))
                }
            }
        }
        for (_tableName in _result) {
            // Only triggers with this prefix are dropped. Other triggers are kept.
            if (_tableName.startsWith("room_fts_content_sync_")) b_2.y(connection, "DROP TRIGGER IF EXISTS $_tableName")
        }
    }

    /**
     * Tables are checked in order: conversations, messages, sender_avatars. The first mismatch
     * returns false with the expected and found schema. All three must match to return (null,
     * true).
     */
    override fun g(connection: q5.a_2): l0_2 {
        val columnsConversations = mutableMapOf<String, m5.h_2>()
        // The third argument is not-null and the fourth is the primary-key position, where 0 means
        // the column is not in the key. These must agree with the CREATE TABLE statements above.
        columnsConversations.put("id", m5.h_2("id", "TEXT", true, 1, null, 1))
        columnsConversations.put("app", m5.h_2("app", "TEXT", true, 0, null, 1))
        columnsConversations.put("appName", m5.h_2("appName", "TEXT", true, 0, null, 1))
        columnsConversations.put("title", m5.h_2("title", "TEXT", true, 0, null, 1))
        columnsConversations.put("group", m5.h_2("group", "INTEGER", true, 0, null, 1))
        columnsConversations.put("avatar", m5.h_2("avatar", "TEXT", false, 0, null, 1))
        columnsConversations.put("lastTime", m5.h_2("lastTime", "INTEGER", true, 0, null, 1))
        val indicesConversations = mutableSetOf<m5.j_2>()
        val _infoConversations = m5.k_2("conversations", columnsConversations, mutableSetOf(), indicesConversations)
        val _existingConversations = i5.v.M(connection, "conversations")
        if (!_infoConversations.equals(_existingConversations)) {
            return l0_2(
                "conversations(app.androidlink.messages.adapters.ConversationEntity).\n" +
                    " Expected:\n" + _infoConversations + "\n" +
                    " Found:\n" + _existingConversations,
                false,
            )
        }
        val columnsMessages = mutableMapOf<String, m5.h_2>()
        columnsMessages.put("id", m5.h_2("id", "INTEGER", true, 1, null, 1))
        columnsMessages.put("conversationId", m5.h_2("conversationId", "TEXT", true, 0, null, 1))
        columnsMessages.put("sender", m5.h_2("sender", "TEXT", false, 0, null, 1))
        columnsMessages.put("text", m5.h_2("text", "TEXT", true, 0, null, 1))
        columnsMessages.put("time", m5.h_2("time", "INTEGER", true, 0, null, 1))
        columnsMessages.put("fromMe", m5.h_2("fromMe", "INTEGER", true, 0, null, 1))
        val indicesMessages = mutableSetOf<m5.j_2>()
        // This must match the non-unique ascending index on conversationId that is created above.
        indicesMessages.add(m5.j_2("index_messages_conversationId", false, listOf("conversationId"), listOf("ASC")))
        val _infoMessages = m5.k_2("messages", columnsMessages, mutableSetOf(), indicesMessages)
        val _existingMessages = i5.v.M(connection, "messages")
        if (!_infoMessages.equals(_existingMessages)) {
            return l0_2(
                "messages(app.androidlink.messages.adapters.MessageEntity).\n" +
                    " Expected:\n" + _infoMessages + "\n" +
                    " Found:\n" + _existingMessages,
                false,
            )
        }
        val columnsSenderAvatars = mutableMapOf<String, m5.h_2>()
        // The composite key keeps its order, with conversationId at position 1 and sender at
        // position 2.
        columnsSenderAvatars.put("conversationId", m5.h_2("conversationId", "TEXT", true, 1, null, 1))
        columnsSenderAvatars.put("sender", m5.h_2("sender", "TEXT", true, 2, null, 1))
        columnsSenderAvatars.put("png", m5.h_2("png", "TEXT", true, 0, null, 1))
        val indicesSenderAvatars = mutableSetOf<m5.j_2>()
        val _infoSenderAvatars = m5.k_2("sender_avatars", columnsSenderAvatars, mutableSetOf(), indicesSenderAvatars)
        val _existingSenderAvatars = i5.v.M(connection, "sender_avatars")
        if (!_infoSenderAvatars.equals(_existingSenderAvatars)) {
            return l0_2(
                "sender_avatars(app.androidlink.messages.adapters.SenderAvatarEntity).\n" +
                    " Expected:\n" + _infoSenderAvatars + "\n" +
                    " Found:\n" + _existingSenderAvatars,
                false,
            )
        }
        return l0_2(null, true)
    }
}
