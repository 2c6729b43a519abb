package app.camera.state

import app.call.TrackStateJob
import app.call.WatchCalls
import kotlinx.coroutines.CoroutineScope

/** Kind 1: camera mode turned on from the cameras' switch (DispatchingReference kind 19). */
class InitCameraLoop(private val calls: WatchCalls, private val unused: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> TrackStateJob(calls.controller, true, "camera-mode-off", null).invoke(scope)
            else -> throw IllegalArgumentException("no InitCameraLoop kind $kind")
        }
    }
}
