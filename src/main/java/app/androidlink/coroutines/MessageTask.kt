package app.androidlink.coroutines

import app.androidlink.messages2.ChatMessage
import app.androidlink.settings.SmsMessageReader
import app.messages.TextCursor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * R8-merged reads of the texts store that SyncManager runs in the reader's background context,
 * picked by [kind]: 14 the newest row ids ([TextCursor]); 22 the texts that came in after the
 * cursor [arg], by thread, with the next cursor; 23 the thread [arg] as a conversation (null when
 * gone); 24 the first page of threads and whether more remain.
 */
class MessageTask(
    private val arg: Any?,
    private val reader: SmsMessageReader,
    @Suppress("unused") private val continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        14 -> reader.textCursor()
        22 -> reader.textsSince(arg as TextCursor)
        23 -> reader.threadSummary(arg as String)
        24 -> reader.loadThreads(0, THREADS_PER_PAGE)
        else -> throw IllegalArgumentException("no MessageTask kind $kind")
    }

    companion object {
        /** Threads per `msg.conversations` answer (the code names no number). */
        const val THREADS_PER_PAGE = 50
    }
}
