@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package remotecamera.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** A `cameras.*` control message between a viewer and this phone, carried by [CameraMessageCodec]. */
sealed interface RemoteCameraMessage

/** `cameras.list`: asks the other end for its [Info]. */
data object ListCameras : RemoteCameraMessage

/** `cameras.stop`: ends the running watch session. */
data object StopCameras : RemoteCameraMessage

/** `cameras.forget`: drops the remembered PIN of the sender. */
data object ForgetCamera : RemoteCameraMessage

/** `cameras.start`: opens a watch session on [camera] (null: the first one) with video and/or audio. */
@Serializable(with = StartMessageSerializer::class)
data class StartMessage(
    val camera: String? = null,
    val video: Boolean,
    val audio: Boolean,
) : RemoteCameraMessage {
    /** The camera asked for, null for the first one. */
    val cameraId: String? get() = camera

    val mic: Boolean get() = audio
}

/** The name [StartSerializer] builds. */
typealias Start = StartMessage

internal object StartMessageSerializer : KSerializer<StartMessage> by StartSerializer.serializer()

/**
 * `cameras.state`: where the session stands ("opening", "live", or "ended" with [reason]), which
 * camera and media run, the quality in use and the time left.
 */
@Serializable
data class StateMessage(
    val status: String,
    val reason: String? = null,
    val label: String? = null,
    val camera: Boolean = false,
    val mic: Boolean = false,
    val quality: String? = null,
    val waitMs: Long? = null,
    val expected: Boolean = false,
    val talk: Boolean = false,
) : RemoteCameraMessage

/** `cameras.talk`: the viewer starts or stops talking back. */
@Serializable
data class TalkCamera(val talk: Boolean) : RemoteCameraMessage
