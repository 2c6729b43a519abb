package app.session3

import app.androidlink.messages2.ChatMessage
import app.androidlink.settings.SmsMessageReader
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reads one page of a texts thread in the reader's background context: at most [limit] messages
 * of [threadId] ("sms/<thread>") older than [before] (null: the newest), oldest first, and whether older ones remain.
 */
class StateMachineLambda(
    private val threadId: String,
    private val reader: SmsMessageReader,
    private val before: Long?,
    private val limit: Int,
    @Suppress("unused") private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Pair<List<ChatMessage>, Boolean> {
    override suspend fun invoke(scope: CoroutineScope): Pair<List<ChatMessage>, Boolean> =
        reader.loadMessages(threadId.removePrefix("sms/").toLong(), before, limit)
}
