package remotecamera.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * WebRTC signaling: a session description or one ICE candidate.
 *
 * @param kind The signal type.
 * @param sdp Session description body, if any.
 * @param candidate ICE candidate string, if any.
 * @param mid Media stream id the candidate belongs to.
 * @param line Media line index the candidate belongs to.
 */
@Serializable
@SerialName("app.androidlink.remotecamera.domain.RemoteCameraMessage.Signal")
data class Signal(
    val kind: String,
    val sdp: String? = null,
    val candidate: String? = null,
    val mid: String? = null,
    val line: Int? = null
) : RemoteCameraMessage {
    val type: String get() = kind
    val sdpMid: String? get() = mid
    val sdpMLineIndex: Int? get() = line
}
