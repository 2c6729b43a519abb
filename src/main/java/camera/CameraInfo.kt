package camera

/**
 * A viewer asking to watch this phone, or watching it: its [name], whether it may skip the prompt
 * ([trusted]), whether it takes video and audio, and the [camera] it watches through (null without video).
 */
data class CameraInfo(
    @JvmField val name: String,
    @JvmField val trusted: Boolean = false,
    @JvmField val video: Boolean = true,
    @JvmField val audio: Boolean = false,
    @JvmField val camera: String? = null,
)
