package connection

import androidx.compose.runtime.withFrameNanos
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Kind 20 (TaskCoroutine kind 28, a volume wheel waiting for its next delta): the next item of
 * [channel], with frames kept running meanwhile so an animation in progress goes on.
 */
class ChannelTask<R>(
    private val channel: ReceiveChannel<*>,
    @Suppress("unused") private val continuation: Continuation<*>?,
    @Suppress("unused") private val kind: Int,
) : suspend (CoroutineScope) -> R {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): R {
        val frames = scope.launch { while (isActive) withFrameNanos { } }
        try {
            return channel.receive() as R
        } finally {
            frames.cancel()
        }
    }
}
