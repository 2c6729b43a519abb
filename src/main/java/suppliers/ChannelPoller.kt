package suppliers

import kotlinx.coroutines.channels.ReceiveChannel

/** The next element already queued in [channel], or null when none is (kind 21: VolumeFlingController.sumPending). */
class ChannelPoller<E>(@Suppress("unused") private val kind: Int, private val channel: ReceiveChannel<E>) : () -> E? {
    override fun invoke(): E? = channel.tryReceive().getOrNull()
}
