package app.androidlink.link

import kotlinx.coroutines.CoroutineScope

/** Coroutine body that suspends on the connector's [DeviceConnector.signal]; both variants do the same. */
internal class ReceiveLoop(
    private val variant: Int,
    private val service: DeviceConnector,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Completes only when the call on the connector's signal returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        service.signal.receive()
    }
}
