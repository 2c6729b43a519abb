/*
 * Keeps one stored conversation current. It reads the conversation's row, then writes it back with
 * a last time that never goes backward and with the stored avatar as a fallback. It adds message
 * and avatar rows only when those inputs are non-empty. Each write runs through performBlocking on
 * the DAO's database.
 */
package app.androidlink.settings

import actions.PairArgBlock
import app.androidlink.calllog.SemanticsDispatcher as TextArgBlock
import app.androidlink.messages2.ChatMessage
import app.messages.StoredConversation
import app.androidlink.support2.AppHelper

/**
 * Stores one conversation update: the conversation row with its latest time,
 * then its new messages and its sender avatars.
 */
suspend fun syncConversation(
    deps: AppHelper,
    stored: StoredConversation,
    messages: List<ChatMessage>,
    avatars: Map<String, String>,
) {
    val chatId = stored.conversationId
    val dao = deps.secondary as MessageDao
    val tail = performBlocking(TextArgBlock(chatId, 27), dao.database, true, false) as ConversationEntity?
    val lastSynced = tail?.lastTime ?: 0L
    // A stored lastTime of 500 with messages at 300 and 400 keeps 500, a message at 700 gives 700,
    // and no stored row with no messages gives 0.
    val freshestIncoming = maxOf(lastSynced, messages.maxOfOrNull { it.time } ?: 0L)
    performBlocking(
        PairArgBlock(11, dao, ConversationEntity(
            id = stored.conversationId,
            app = stored.app,
            appName = stored.appName,
            title = stored.title,
            group = stored.group,
            avatar = stored.avatar ?: tail?.avatar,
            lastTime = freshestIncoming,
        )),
        dao.database,
        false,
        true,
    )
    if (messages.isNotEmpty()) {
        val rows = messages.map { MessageEntity(0, chatId, it.sender, it.text, it.time, it.fromMe) }
        performBlocking(ConversationRowMapper(dao, rows, 0), dao.database, false, true)
    }
    if (avatars.isNotEmpty()) {
        val rows = avatars.map { (sender, png) -> SenderAvatarEntity(chatId, sender, png) }
        performBlocking(ConversationRowMapper(dao, rows, 1), dao.database, false, true)
    }
}
