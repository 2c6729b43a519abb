package requests

import app.androidlink.messages.LinkManager
import app.model.DndMessageCodec
import app.model.SetMessage
import app.platform.ShareCallbacks
import kotlinx.coroutines.CoroutineScope

/**
 * Asks the peer [address] to take the phone's current do-not-disturb state (`dnd.set` with its
 * on and end time); [onResult] is told whether the request went out.
 */
internal class RequestTask(
    private val onResult: (Any?) -> Unit,
    private val manager: LinkManager,
    private val address: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") arity: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val state = manager.state
        onResult(ShareCallbacks.send(manager.host, address, DndMessageCodec, SetMessage(state.on, state.until)))
    }
}
