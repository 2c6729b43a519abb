package app.camera.state

import app.call.TrackStateJob
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 0: the model's start, reading the watch PIN's store into its limiter (the screen's PIN row shows
 * whether one is set). Kind 1: camera mode turned on from the cameras' switch (DispatchingReference kind 19).
 */
class InitCameraLoop(private val model: CameraSettingsViewModel, private val unused: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> model.settings.isStateLoaded()
            1 -> TrackStateJob(model.session, true, "camera-mode-off", null).invoke(scope)
            else -> throw IllegalArgumentException("no InitCameraLoop kind $kind")
        }
    }
}
