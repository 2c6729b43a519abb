/*
 * Runs on the controller's handler once the session is configured. It stores the session on the
 * controller and starts a repeating record-template request into the encoder's surface. Only then
 * does it tell the linked peer, if one is set, the chosen size, lens and rotation. Any exception
 * ends the request with "unavailable".
 */
package camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.os.Handler
import android.util.Log
import android.util.Range
import android.view.Surface
import app.androidlink.capture.CameraMessageCodec
import app.androidlink.capture.CameraStarted
import messaging.send
import telemetry.Telemetry

/**
 * Starts the camera stream ([CameraCaptureSession.setRepeatingRequest]).
 * Called when the session is configured.
 */
internal class StreamStarter(
    private val owner: CameraController,
    private val session: CameraCaptureSession,
    private val device: CameraDevice,
    private val handler: Handler,
    private val config: CameraStarted,
    private val surface: Surface,
    private val fpsRange: Range<Int>?,
) : () -> Unit {

    override fun invoke() {
        // Stored before the request so that closeResources closes this session even when starting
        // the stream throws.
        owner.session = session
        try {
            val recordingRequestBuilder = device.createCaptureRequest(
                CameraDevice.TEMPLATE_RECORD
            ).apply {
                addTarget(surface)
                // fpsRange is null when no available range reaches the requested rate, and then
                // the template's own setting stays.
                if (fpsRange != null) set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange)
            }.build()
            session.setRepeatingRequest(
                recordingRequestBuilder,
                null,
                handler
            )
            val share = owner.share
            val peer = share.owner
            // Sent only after setRepeatingRequest returns, so the peer never gets CameraStarted
            // for a stream that failed to start.
            if (peer != null) share.router.send(peer, CameraMessageCodec, config)
        } catch (e: Exception) {
            Log.w("DeviceCamera", "The camera won't stream", e)
            Telemetry.reportError(e, "camera.stream")
            owner.failRequest("unavailable")
        }
    }
}
