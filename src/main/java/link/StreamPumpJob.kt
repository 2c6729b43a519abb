package link

import app.androidlink.link.SignalCipher
import app.androidlink.link.StreamLinkConnection
import app.androidlink.link.UsbStream
import app.androidlink.link.awaitPeerDown
import app.androidlink.link.awaitPeerUp
import kotlinx.coroutines.CoroutineScope

/**
 * One of a USB stream link's two jobs in the runtime's scope: kind 0 waits for the peer's hello
 * and hands it to the runtime (awaitPeerUp); kind 1 waits for the stream to end and takes the
 * link off the runtime's list (awaitPeerDown).
 */
class StreamPumpJob(
    private val connection: StreamLinkConnection,
    private val runtime: SignalCipher,
    private val stream: UsbStream,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) awaitPeerUp(connection, runtime, stream) else awaitPeerDown(connection, runtime, stream)
    }
}
