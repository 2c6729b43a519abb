package remotecamera.domain

import app.db.Reachability

/**
 * The capture preset a watch session sends over its path: full on a direct path, smaller over the
 * internet and over a relay, no video when the relay is too slow ([Audio]).
 */
enum class CaptureFormat(
    val id: String,
    val width: Int,
    val height: Int,
    val framerate: Int,
    /** The label the cameras screen shows, null for [Audio]. */
    val limit: String?,
) {
    Full("full", 1280, 720, 30, "720p"),
    Internet("internet", 960, 540, 24, "540p"),
    Relay("relay", 640, 360, 15, "360p"),
    Audio("audio", 0, 0, 0, null);

    /** The name sent in `cameras.state`. */
    val wireName: String get() = id

    companion object {
        val all: List<CaptureFormat> get() = entries

        /** The format a path carries; see [ConnectionModeResolver]. */
        fun resolveMode(route: Reachability, uplinkBytesPerSecond: Double?): CaptureFormat =
            ConnectionModeResolver.resolveMode(route, uplinkBytesPerSecond)
    }
}
