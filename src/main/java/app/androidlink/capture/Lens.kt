package app.androidlink.capture

import kotlinx.serialization.Serializable

/**
 * The camera the peer asks for; anything but [Front] is served by a back-facing camera.
 */
@Serializable
enum class Lens {
	Front,
	Back,
}
