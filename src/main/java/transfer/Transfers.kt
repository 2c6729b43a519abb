package transfer

/** One share on its way to a Mac (sessions.SessionEntry). */
typealias Transfer = sessions.SessionEntry

/** A share the Mac reported complete (app.transfer.Done). */
typealias TransferDone = app.transfer.Done

/** A share that failed, with its reason (sessions.FailedResult). */
typealias TransferFailed = sessions.FailedResult

/**
 * The streams one peer opened on one stream channel: [ownerId] is the peer, [streamId] the
 * channel. Its [listeners] are told when it closes; [close] marks it no longer [open].
 */
class StreamGroup(val ownerId: String, val streamId: Int) {
    val listeners = ArrayList<Any>()
    var open = true
        private set

    fun close() {
        open = false
    }
}
