/*
 * Update message whose fields all have defaults, so any subset of them may be sent; serialized by
 * UpdateSerializer.
 */
package remotecamera.domain

import kotlinx.serialization.Serializable

@Serializable(with = UpdateSerializer::class)
internal data class Update(
    val video: Boolean? = null,
    val audio: Boolean? = null,
    val camera: String? = null,
    val keepGoing: Boolean = false,
) : RemoteCameraMessage {

    internal companion object
}
