/*
 * Holds the viewer and which of video and audio are active.
 */
package app.camera

data class WatchNowState(
    val viewer: String,
    val video: Boolean,
    val audio: Boolean
)
