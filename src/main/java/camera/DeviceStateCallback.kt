/*
 * Receives the open, disconnect and error events for the camera opened by
 * CameraController.openCamera. Each event's follow-up work is posted to the controller's handler
 * inside GenerationGuard, which carries the generation taken at open time. On open the camera goes
 * to SessionStarter; on disconnect or error it is closed and the request fails with "unavailable".
 */
package camera

import android.hardware.camera2.CameraDevice
import android.os.Handler
import android.util.Range
import app.androidlink.capture.CameraStarted
import app.projection.ScreenEncoder

/**
 * The camera's state changes ([CameraManager.openCamera]).
 */
internal class DeviceStateCallback(
    private val owner: CameraController,
    private val generation: Int,
    private val encoder: ScreenEncoder,
    private val handler: Handler,
    private val fpsRange: Range<Int>?,
    private val config: CameraStarted
) : CameraDevice.StateCallback() {
    override fun onOpened(camera: CameraDevice) {
        // A stale callback closes the camera it was handed.
        owner.handler.post(
            GenerationGuard(
                generation,
                owner,
                SessionStarter(owner, camera, encoder, handler, fpsRange, generation, config)
            ) { camera.close() }
        )
    }

    override fun onDisconnected(camera: CameraDevice) {
        // The camera is closed directly, outside the guard, so it is released whatever the
        // generation check decides.
        camera.close()
        owner.handler.post(
            GenerationGuard(generation, owner, { owner.failRequest("unavailable") }) {}
        )
    }

    override fun onError(camera: CameraDevice, error: Int) {
        camera.close()
        owner.handler.post(
            GenerationGuard(generation, owner, { owner.failRequest("unavailable") }) {}
        )
    }
}
