/*
 * Runs on the controller's handler once the camera is open. It records the device on the
 * controller, then asks for a capture session whose only output is the encoder's input surface.
 * Session callbacks run through an executor that posts to the camera thread's handler and continue
 * in SessionStateCallback.
 */
package camera

import android.hardware.camera2.CameraDevice
import android.hardware.camera2.params.OutputConfiguration
import android.hardware.camera2.params.SessionConfiguration
import android.os.Handler
import android.util.Range
import app.androidlink.capture.CameraStarted
import java.util.concurrent.Executor
import app.projection.ScreenEncoder

/**
 * Starts the camera session ([CameraDevice.createCaptureSession]).
 * Called when the camera is open.
 */
internal class SessionStarter(
    private val owner: CameraController,
    private val device: CameraDevice,
    private val encoder: ScreenEncoder,
    private val handler: Handler,
    private val fpsRange: Range<Int>?,
    private val generation: Int,
    private val config: CameraStarted
) : () -> Unit {
    override fun invoke() {
        // Set before the session is requested so that closeResources can close this device even if
        // the session never configures.
        owner.device = device
        val surface = encoder.surface
        val configuration = SessionConfiguration(
            SessionConfiguration.SESSION_REGULAR,
            listOf(OutputConfiguration(surface)), Executor { handler.post(it) },
            SessionStateCallback(owner, generation, device, handler, config, surface, fpsRange)
        )
        device.createCaptureSession(configuration)
    }
}
