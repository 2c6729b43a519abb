package app.androidlink.ringer

import app.androidlink.messages2.ChatMessage
import app.androidlink.settings.SmsMessageReader
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * R8-merged texts-store check, picked by [kind]: 8 whether any of the [messages] of a "to finish"
 * item (in [thread]) is still in the store; once none is, the phone's texts app has finished it.
 */
class TextTask(
    private val messages: List<ChatMessage>,
    private val reader: SmsMessageReader,
    @Suppress("unused") private val thread: String,
    @Suppress("unused") private val continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        8 -> reader.hasMessages(messages)
        else -> throw IllegalArgumentException("no TextTask kind $kind")
    }
}
