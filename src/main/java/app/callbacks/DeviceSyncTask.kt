package app.callbacks

import app.androidlink.link.StreamLinkConnection
import app.androidlink.link.UsbLinkConnection
import kotlinx.coroutines.CoroutineScope

/** Ends a cable session that went idle, in the link's scope (DispatchingReference kind 14). */
internal class DeviceSyncTask(
    private val link: StreamLinkConnection,
    private val connection: UsbLinkConnection,
    private val unused: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        link.sessionEnded(connection)
    }
}
