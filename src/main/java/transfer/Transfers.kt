package transfer

/** One share on its way to a Mac (sessions.Transfer). */
typealias Transfer = sessions.Transfer

/** A share the Mac reported complete (app.transfer.Done). */
typealias TransferDone = app.transfer.Done

/** A share that failed, with its reason (sessions.FailedResult). */
typealias TransferFailed = sessions.FailedResult

/**
 * The streams one peer opened on one stream channel: [ownerId] is the peer, [streamId] the
 * channel. [listeners] are told when it closes; [close] stops it taking frames.
 */
class StreamGroup(val ownerId: String, val streamId: Int) {
    val listeners = ArrayList<(ByteArray) -> Unit>()
    var open = true
        private set

    /** Hands [frame] to every listener while the group is open. */
    fun deliver(frame: ByteArray) {
        if (open) listeners.forEach { it(frame) }
    }

    fun close() {
        open = false
    }
}
