package sa

/**
 * Which way the video of [VideoStats] flows over the link.
 */
enum class VideoDirection {
    Sending,
    Receiving,
}
