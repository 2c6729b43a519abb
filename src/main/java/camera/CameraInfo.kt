package camera

/**
 * A viewer asking to watch this phone, or watching it: its [name], whether it may skip the prompt
 * ([trusted]), and whether it takes video and audio.
 */
data class CameraInfo(
    val name: String,
    val trusted: Boolean = false,
    val video: Boolean = true,
    val audio: Boolean = false,
)
