package app.sync2

import app.androidlink.link.LinkListener

/**
 * Returned by [SignalSync.addListener]; [close] stops [listener] from getting signals.
 */
class ListenerHandle(
    private val sync: SignalSync,
    private val listener: LinkListener,
) : AutoCloseable {
    override fun close() = sync.removeListener(listener)

    /** [close], by the name a subscription's owner calls. */
    fun cancel() = close()
}
