package peerapi

import remotecamera.domain.CaptureFormat

/** One watch session's media: the camera, the phone's microphone, the viewer's audio, and its close. */
interface PeerSessionApi {
    fun setCamera(cameraId: String?, preset: CaptureFormat?): Boolean

    fun setMicrophoneEnabled(enabled: Boolean): Boolean

    fun setAudioEnabled(enabled: Boolean)

    fun close(notify: Boolean? = null)
}
