/*
 * Runs one of several single-conversation operations chosen by kind, as a function object whose
 * argument type depends on that kind. Kinds 0 to 3 work over an SQLite connection: they read
 * sender avatars, read the conversation with its message count, read the newest message, or delete
 * the avatars. Kind 4 drops the conversation from a TextDesk's toFinish list, kind 6 writes it
 * into preferences, and kind 5 or any other value sets it as a semantics content description. Each
 * database branch prepares one statement, binds conversationId as parameter 1 and closes the
 * statement in finally, even when reading throws.
 */
package app.androidlink.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.datastore.preferences.core.MutablePreferences
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.androidlink.messages2.TextDesk
import prefs.PreferenceStore

// 按 kind 执行与单个会话相关的查询或写入
class ConversationQuery(
    val conversationId: String,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Secondary form that ignores the store and always selects kind 6, the preference write.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(@Suppress("UNUSED_PARAMETER") store: PreferenceStore, conversationId: String) : this(conversationId, 6)

    /**
     * The type of arg depends on kind: SQLiteConnection for 0–3, TextDesk for 4, MutablePreferences for 6, and
     * SemanticsPropertyReceiver for 5 and any other value. A mismatched arg throws
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                // Collects every avatar row for the conversation in whatever order SQLite returns
                // them; no rows gives an empty list.
                val stat = (arg as SQLiteConnection).prepare("SELECT * FROM sender_avatars WHERE conversationId = ?")
                try {
                    stat.bindText(1, conversationId)
                    // Indices are looked up by name, so a missing column throws here before any
                    // row is read.
                    val colConversationId = getColumnIndexOrThrow(stat, "conversationId")
                    val colSender = getColumnIndexOrThrow(stat, "sender")
                    val colPng = getColumnIndexOrThrow(stat, "png")
                    val rows = mutableListOf<SenderAvatarEntity>()
                    while (stat.step()) {
                        rows += SenderAvatarEntity(
                            conversationId = stat.getText(colConversationId),
                            sender = stat.getText(colSender),
                            png = stat.getText(colPng),
                        )
                    }
                    rows
                } finally {
                    stat.close()
                }
            }

            1 -> {
                // The correlated subquery counts this conversation's messages, so count is 0 when
                // it has none; the outer WHERE on id yields at most one row.
                val stat = (arg as SQLiteConnection).prepare("SELECT c.*, (SELECT COUNT(*) FROM messages m WHERE m.conversationId = c.id) AS count FROM conversations c WHERE c.id = ?")
                try {
                    stat.bindText(1, conversationId)
                    val colId = getColumnIndexOrThrow(stat, "id")
                    val colApp = getColumnIndexOrThrow(stat, "app")
                    val colAppName = getColumnIndexOrThrow(stat, "appName")
                    val colTitle = getColumnIndexOrThrow(stat, "title")
                    val colGroup = getColumnIndexOrThrow(stat, "group")
                    val colAvatar = getColumnIndexOrThrow(stat, "avatar")
                    val colLastTime = getColumnIndexOrThrow(stat, "lastTime")
                    val colCount = getColumnIndexOrThrow(stat, "count")
                    // No matching conversation returns null; group is stored as an integer and any
                    // nonzero value reads as true, while a NULL avatar stays null.
                    if (stat.step()) {
                        ConversationRow(
                            id = stat.getText(colId),
                            app = stat.getText(colApp),
                            appName = stat.getText(colAppName),
                            title = stat.getText(colTitle),
                            group = (stat.getLong(colGroup).toInt() != 0),
                            avatar = if (stat.isNull(colAvatar)) null else stat.getText(colAvatar),
                            lastTime = stat.getLong(colLastTime),
                            count = stat.getLong(colCount).toInt(),
                        )
                    } else null
                } finally {
                    stat.close()
                }
            }

            2 -> {
                // Only the newest message is returned, and ties on time go to the larger id:
                // messages at time 100 with ids 5 and 7 return id 7. An empty conversation returns
                // null.
                val stat = (arg as SQLiteConnection).prepare("SELECT * FROM messages WHERE conversationId = ? ORDER BY time DESC, id DESC LIMIT 1")
                try {
                    stat.bindText(1, conversationId)
                    val colId = getColumnIndexOrThrow(stat, "id")
                    val colConversationId = getColumnIndexOrThrow(stat, "conversationId")
                    val colSender = getColumnIndexOrThrow(stat, "sender")
                    val colText = getColumnIndexOrThrow(stat, "text")
                    val colTime = getColumnIndexOrThrow(stat, "time")
                    val colFromMe = getColumnIndexOrThrow(stat, "fromMe")
                    if (stat.step()) {
                        MessageEntity(
                            id = stat.getLong(colId),
                            conversationId = stat.getText(colConversationId),
                            sender = if (stat.isNull(colSender)) null else stat.getText(colSender),
                            text = stat.getText(colText),
                            time = stat.getLong(colTime),
                            fromMe = (stat.getLong(colFromMe).toInt() != 0),
                        )
                    } else null
                } finally {
                    stat.close()
                }
            }

            3 -> {
                val stat = (arg as SQLiteConnection).prepare("DELETE FROM sender_avatars WHERE conversationId = ?")
                try {
                    stat.bindText(1, conversationId)
                    // A single step runs the DELETE; the branch then yields Unit rather than a row
                    // count.
                    stat.step()
                } finally {
                    stat.close()
                }
                Unit
            }

            4 -> {
                val state = arg as TextDesk
                // Returns the copy result with toFinish filtered to entries whose id differs from
                // conversationId; when no entry matches, the list keeps the same elements.
                state.copy(toFinish = state.toFinish.filter { it.id != conversationId })
            }

            5 -> {
                (arg as SemanticsPropertyReceiver).contentDescription = conversationId
                Unit
            }

            6 -> {
                val session = arg as MutablePreferences
                // The id is stored under valueKey before update is called with the same
                // preferences and id; the branch returns null.
                session[PreferenceStore.valueKey] = conversationId
                PreferenceStore.update(session, conversationId)
                null
            }

            else -> {
                (arg as SemanticsPropertyReceiver).contentDescription = conversationId
                Unit
            }
        }
    }
}
