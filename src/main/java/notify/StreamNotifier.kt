package notify

/** Tells a stream group's listeners that stream [streamId] of [ownerId] closed, and why (DispatchLambda kind 17). */
fun interface StreamNotifier {
    fun notifyClosed(ownerId: String, streamId: Int, reason: String)
}
