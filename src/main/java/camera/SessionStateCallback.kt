/*
 * Receives the outcome of the session that SessionStarter requests and passes it to the
 * controller's handler through GenerationGuard with the open-time generation. A configured session
 * goes on to StreamStarter with the same device, surface, frame rate range and CameraStarted
 * message. A failed configuration ends the request with "unavailable".
 */
package camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.Handler
import android.util.Range
import android.view.Surface
import app.androidlink.capture.CameraStarted

/**
 * Results of configuring the session ([CameraCaptureSession.StateCallback]).
 */
internal class SessionStateCallback(
    private val owner: CameraController,
    private val generation: Int,
    private val device: CameraDevice,
    private val handler: Handler,
    private val config: CameraStarted,
    private val surface: Surface,
    private val fpsRange: Range<Int>?
) : CameraCaptureSession.StateCallback() {
    /**
     * The session is not closed here; failRequest reaches closeResources through reset when a
     * request is pending.
     */
    override fun onConfigureFailed(session: CameraCaptureSession) {
        owner.handler.post(
            GenerationGuard(generation, owner, { owner.failRequest("unavailable") }) {}
        )
    }

    override fun onConfigured(session: CameraCaptureSession) {
        // A stale callback closes the session it was handed.
        owner.handler.post(
            GenerationGuard(
                generation,
                owner,
                StreamStarter(owner, session, device, handler, config, surface, fpsRange)
            ) { session.close() }
        )
    }
}
