package app.call

import kotlinx.coroutines.CoroutineScope

/** Turns camera mode on or off for [reason], in the watch's scope (DispatchingReference kind 19). */
class TrackStateJob(
    private val calls: WatchCalls,
    private val on: Boolean,
    private val reason: String,
    private val unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        calls.cameraMode(on, reason)
    }
}
