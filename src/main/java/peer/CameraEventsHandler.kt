package peer

import org.webrtc.CameraVideoCapturer

/** The camera's events during a session: a camera that fails or is taken away ends the session as failed. */
class CameraEventsHandler(private val session: PeerSession) : CameraVideoCapturer.CameraEventsHandler {
    override fun onCameraError(errorDescription: String?) = session.dispatcher { session.close(true) }

    override fun onCameraDisconnected() = session.dispatcher { session.close(true) }

    override fun onCameraFreezed(errorDescription: String?) {}

    override fun onCameraOpening(cameraName: String?) {}

    override fun onFirstFrameAvailable() {}

    override fun onCameraClosed() {}
}
