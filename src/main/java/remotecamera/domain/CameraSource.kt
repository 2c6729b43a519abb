/*
 * Camera identity made of id and name, with facing defaulting to "external", and serialized by
 * CameraSourceSerializer.
 */
package remotecamera.domain

import kotlinx.serialization.Serializable

@Serializable(with = CameraSourceSerializer::class)
data class CameraSource(
    val id: String,
    val name: String,
    val facing: String = "external",
) {

    internal companion object
}
