package app.call

import kotlinx.coroutines.CoroutineScope

/**
 * Turns camera mode on or off (CameraModeActivity's start and stop, DispatchingReference kind 19);
 * off ends a session it let in, for [reason].
 */
class TrackStateJob(
    private val controller: CameraController,
    private val on: Boolean,
    private val reason: String,
    private val unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.pinState.value = on
        if (!on && controller.session?.incoming == true) controller.stop(reason)
    }
}
