package app.sync3

import app.androidlink.messages.adapters.ChatsLink
import kotlin.coroutines.Continuation

/**
 * Looks up each key in [pendingMessageKeys] and resends the record found for it.
 *
 * @param pendingMessageKeys Keys to look up and resend.
 * @param context The sync context.
 */
internal suspend fun pendingKeys(
    pendingMessageKeys: Set<String>,
    context: ChatsLink,
) {
    for (messageKey in pendingMessageKeys) {
        // Keys with no record are skipped; an empty set sends nothing.
        val message = context.m(messageKey) ?: continue
        context.k(messageKey, emptyList(), message)
    }
}

/** [pendingKeys] as the block the chats store runs (`f`); [completion] is the compiled lambda's, unused. */
internal class PendingKeysCoroutine(
    private val pendingMessageKeys: Set<String>,
    private val context: ChatsLink,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend () -> Unit {
    override suspend fun invoke() = pendingKeys(pendingMessageKeys, context)
}
