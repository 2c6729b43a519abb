package app.androidlink.support2

import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.androidlink.messages2.ChatMessage
import app.androidlink.messages2.ConversationSummary
import app.androidlink.settings.ConversationEntity
import app.androidlink.settings.MessageEntity
import app.androidlink.settings.MessagePageQuery
import app.androidlink.settings.MessengerDao
import app.androidlink.settings.SenderAvatarEntity
import app.androidlink.settings.performBlocking
import app.androidlink.settings.syncConversation
import app.messages.StoredConversation
import app.androidlink.settings.Stats
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A two-slot holder ([primary], [secondary]) whose use its [kind] names: screen capture keeps its
 * projection state and pending offer in it, sign-in its options, and the chat message store (the
 * conversations from messaging notifications kept in the Room MessageDatabase) its file and
 * [MessengerDao] in [secondary].
 */
class AppHelper(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    var primary: Any? = null
        set(value) {
            field = value
            primaryState.value = value
        }

    /** [primary] as it changes (screen capture's projection state, for the window and the link notification). */
    val primaryState = MutableStateFlow<Any?>(null)

    @JvmField
    var secondary: Any? = null

    private val dao: MessengerDao get() = secondary as MessengerDao

    /** How many messages and conversations the store holds. */
    suspend fun fetchCounts(): Stats =
        performSuspending(dao.__db, true, false) { connection: SQLiteConnection ->
            Stats(count(connection, "SELECT COUNT(*) FROM messages"), count(connection, "SELECT COUNT(*) FROM conversations"))
        }

    /**
     * Deletes every stored conversation, message and sender avatar in one transaction, and gives
     * how many conversations and messages were deleted.
     */
    suspend fun deleteAll(): Pair<Int, Int> =
        performInTransactionSuspending(dao.__db) {
            val before = fetchCounts()
            dao.syncAll()
            before.conversations to before.messages
        }

    /** The stored conversation [id], or null when none is kept. */
    fun findConversation(id: String): ConversationEntity? =
        performBlocking(app.androidlink.calllog.SemanticsDispatcher(id, 27), dao.database, true, false) as ConversationEntity?

    /** The newest [limit] stored messages of conversation [id], oldest first. */
    @Suppress("UNCHECKED_CAST")
    fun recentMessages(id: String, limit: Int): List<ChatMessage> =
        (performBlocking(MessagePageQuery(Long.MAX_VALUE, id, limit), dao.database, true, false) as List<MessageEntity>)
            .reversed().map { ChatMessage(it.sender, it.text, it.time, it.fromMe) }

    /** Up to [limit] stored messages of [threadId] before [beforeSortKey] (null: the newest), oldest first, and whether there are more. */
    @Suppress("UNCHECKED_CAST")
    fun loadMessagePage(threadId: String, beforeSortKey: Long?, limit: Int): Pair<List<ChatMessage>, Boolean> {
        val rows = performBlocking(MessagePageQuery(beforeSortKey ?: Long.MAX_VALUE, threadId, limit + 1), dao.database, true, false) as List<MessageEntity>
        return rows.take(limit).reversed().map { ChatMessage(it.sender, it.text, it.time, it.fromMe) } to (rows.size > limit)
    }

    /** The stored pictures of conversation [id]'s senders, by sender (ConversationQuery 0). */
    fun fetchKeyValueMap(id: String): Map<String, String> =
        (performBlocking(app.androidlink.settings.ConversationQuery(id, 0), dao.database, true, false) as List<*>).associate { (it as SenderAvatarEntity).sender to it.png }

    /** The stored conversations, newest first (only [id] when given), with their last message and message count. */
    fun fetchAllConversations(id: String? = null): List<ConversationSummary> {
        val sql = "SELECT c.*, (SELECT COUNT(*) FROM messages m WHERE m.conversationId = c.id) AS count FROM conversations c WHERE (? IS NULL OR c.id = ?) ORDER BY c.lastTime DESC"
        val rows = performBlocking({ connection ->
            val stat = connection.prepare(sql)
            try {
                if (id == null) stat.bindNull(1) else stat.bindText(1, id)
                if (id == null) stat.bindNull(2) else stat.bindText(2, id)
                val rows = ArrayList<ConversationSummary>()
                while (stat.step()) {
                    rows += ConversationSummary(
                        stat.getText(0), stat.getText(1), stat.getText(2), stat.getText(3), stat.getLong(4) != 0L, null,
                        stat.getLong(7).toInt(), false, if (stat.isNull(5)) null else stat.getText(5),
                    )
                }
                rows
            } finally {
                stat.close()
            }
        }, dao.database, true, false)
        return rows.map { it.copy(last = loadMessagePage(it.id, null, 1).first.lastOrNull()) }
    }

    /** Stores [stored] with its new [messages] and sender [avatars] (syncConversation). */
    suspend fun saveConversation(stored: StoredConversation, messages: List<ChatMessage>, avatars: List<SenderAvatarEntity>) =
        syncConversation(this, stored, messages, avatars.associate { it.sender to it.png })

    private fun count(connection: SQLiteConnection, sql: String): Int {
        val statement = connection.prepare(sql)
        try {
            return if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }
}
