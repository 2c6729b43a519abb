package app.sync3

import app.androidlink.messages2.MessageSerializer
import app.androidlink.messages2.Photo as TextMessage
import app.db.LinkPeer
import app.platform.ShareCallbacks

/**
 * Loads the text for [threadId] and sends it to [account] as a single [TextMessage].
 * The text is left out when the encoded message would be too large.
 *
 * @param threadId The id to load the text for.
 * @param account The account.
 */
internal suspend fun SyncManager.reply(
    threadId: String,
    account: LinkPeer,
) {
    // When offline, the message is still sent, with null text.
    val text = if (networkState.isAvailable()) smsReader.loadMessageText(threadId) else null
    val message = TextMessage(threadId, text)
    val encoded = MessageSerializer.encode(message)
    ShareCallbacks.send(
        eventBus,
        account.id,
        MessageSerializer,
        if (encoded.toBytes().size > 1048575) {
            TextMessage(threadId, null)
        } else {
            message
        },
    )
}
